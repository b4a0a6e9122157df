/*
 * Plain holder for a picture reference and an integer rating. The field keeps the spelling
 * raiting, which is the key a field-name-based JSON mapping would use.
 */
package com.dev.puer.vkstat.Models;

public class Album {
    private String picture;
    private int raiting;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String pic) {
        this.picture = pic;
    }

    public int getRaiting() {
        return raiting;
    }

    public void setRaiting(int rate) {
        this.raiting = rate;
    }
}
