/*
 * One row of a top list: a user VK id, a city, a photo_100 link, first and last names, a rating, a
 * long data_add and a device number. Only city, photo and the names have setters. The id, rating,
 * data_add and device can only be read through methods, so they must be filled by other means than
 * this class's API.
 */
package com.dev.puer.vkstat.Models;

public class TopModelPlus {
    private int user_vk_id;
    private String city;
    private String photo_100;
    private String first_name;
    private String last_name;
    private int rating;
    private long data_add;
    private int device;

    public int getUser_vk_id() {
        return user_vk_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoto_100() {
        return photo_100;
    }

    public void setPhoto_100(String photo_100) {
        this.photo_100 = photo_100;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getRating() {
        return rating;
    }

    public long getData_add() {
        return data_add;
    }

    public int getDevice() {
        return device;
    }
}
