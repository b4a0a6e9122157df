/*
 * Result of a top-rating request: two lists of TopModelPlus and an error text. With no
 * annotations, Gson matches the keys top_100, top_paid and error by field name, and each field
 * stays null unless set or present, so callers must check for null.
 */
package com.dev.puer.vkstat.Models;

import java.util.ArrayList;

public class RequestTopRating {
    private ArrayList<TopModelPlus> top_100=null, top_paid=null;
    private String error=null;

    public ArrayList<TopModelPlus> getTop_paid() {
        return top_paid;
    }

    public void setTop_paid(ArrayList<TopModelPlus> top_paid) {
        this.top_paid = top_paid;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayList<TopModelPlus> getTop_100() {
        return top_100;
    }

    public void setTop_100(ArrayList<TopModelPlus> top_100) {
        this.top_100 = top_100;
    }
}
