/*
 * Mutable pair of an id and a date, both strings, each with a getter and a setter.
 */
package com.dev.puer.vkstat.Models.newGuests;

public class CommonFriends {
    private String id;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
