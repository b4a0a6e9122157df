/*
 * One entry of Fans: an int id, a blacklisted_by_me value, a deactivated text and a Last_seen
 * holder. Only last_seen can be replaced through a method; the other fields have getters alone.
 */
package com.dev.puer.vkstat.Models;

public class Fan {
    private int id;
    private int blacklisted_by_me;
    private String deactivated;
    private Last_seen last_seen;

    public int getId() {
        return id;
    }

    public int getBlacklisted_by_me() {
        return blacklisted_by_me;
    }

    public String getDeactivated() {
        return deactivated;
    }

    /**
     * Null until a Last_seen has been set.
     */
    public Last_seen getLast_seen() {
        return last_seen;
    }

    public void setLast_seen(Last_seen last_seen) {
        this.last_seen = last_seen;
    }
}
