/*
 * Enum with one constant carrying port 0, plus a separate LOCAL int constant.
 */
package com.dev.puer.vkstat.Enum;

public enum Port {
    PORT_NUMBER(0);
    public static final int LOCAL = 8891;

    private int port;
    Port(int port) {
        this.port = port;
    }
    public int getPort(){
        return port;
    }
}
