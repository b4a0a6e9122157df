/*
 * Wraps one boolean allow flag, which defaults to false until set.
 */
package com.dev.puer.vkstat.Models;

public class GeoPositions {
    public boolean allow;

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }
}
