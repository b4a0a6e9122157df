/*
 * Read-only result with an error text, an int rating and a total count named all.
 */
package com.dev.puer.vkstat.Models;

public class RequestCountRating {
    private String error;
    private int rating;
    private int all;

    public String getError() {
        return error;
    }

    public int getRating() {
        return rating;
    }

    public int getAll() {
        return all;
    }
}
