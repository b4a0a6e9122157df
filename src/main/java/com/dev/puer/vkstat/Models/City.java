/*
 * Holds a single city title with a getter and a setter.
 */
package com.dev.puer.vkstat.Models;

public class City {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
