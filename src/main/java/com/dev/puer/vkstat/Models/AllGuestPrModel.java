/*
 * Response wrapper for getPRGuests that maps the JSON array under the key "all" onto a list of
 * PRGuest.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllGuestPrModel {
    /**
     * The list stays null when the response has no "all" key, so callers must check for null
     * before iterating.
     */
    @Expose
    @SerializedName("all")
    ArrayList<PRGuest> prGuest;

    public ArrayList<PRGuest> getPrGuest() {
        return prGuest;
    }

    public void setPrGuest(ArrayList<PRGuest> prGuest) {
        this.prGuest = prGuest;
    }
}
