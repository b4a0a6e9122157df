/*
 * Wraps a single long time value with a getter and a setter.
 */
package com.dev.puer.vkstat.Models;

public class Last_seen {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
