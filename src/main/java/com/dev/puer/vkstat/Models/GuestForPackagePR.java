/*
 * Guest record that Gson fills from JSON and that Realm can store because the class extends
 * RealmObject. It declares no constructor, so the implicit no-argument one is what both libraries
 * use.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class GuestForPackagePR extends RealmObject {

    /**
     * dates is read from the key "dates" into a long and stays 0 if the key is absent.
     */
    @Expose
    @SerializedName("dates")
    private long dates;

    @Expose
    @SerializedName("guest_id")
    private long guest_id;

    /**
     * like is an int, not a boolean, so any integer the server sends is kept as it stands.
     */
    @Expose
    @SerializedName("like")
    private int like;

    public long getDates() {
        return dates;
    }

    public void setDates(long dates) {
        this.dates = dates;
    }

    public long getGuest_id() {
        return guest_id;
    }

    public void setGuest_id(long guest_id) {
        this.guest_id = guest_id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
