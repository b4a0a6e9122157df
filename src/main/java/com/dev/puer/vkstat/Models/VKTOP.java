/*
 * Read-only profile: an id, a nested City, a photo_100 link, and first and last names. getCity
 * returns null when no city was filled in.
 */
package com.dev.puer.vkstat.Models;

public class VKTOP {
    private int id;
    private City city;
    private String photo_100;
    private String first_name;
    private String last_name;

    public int getId() {
        return id;
    }

    public City getCity() {
        return city;
    }

    public String getPhoto_100() {
        return photo_100;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }
}
