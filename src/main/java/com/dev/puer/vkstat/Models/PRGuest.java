/*
 * Realm-stored record of one PR entry read from JSON: Gson fills each field from the key named in
 * its @SerializedName, and Realm persists the object keyed by pr_id. The entry's guests sit in a
 * nested RealmList of GuestForPackagePR, so they are stored together with it.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PRGuest  extends RealmObject{
    /**
     * Filled from the "all_guest" array; Realm needs a RealmList rather than an ArrayList for a
     * to-many field.
     */
    @SerializedName("all_guest")
    @Expose
    private RealmList<GuestForPackagePR> guestForPackagePRArrayList;
    @SerializedName("count_view")
    @Expose
    private int countView;
    @SerializedName("date_add")
    @Expose
    private long dateAdd;
    @SerializedName("photo_link")
    @Expose
    private String photoLink;
    /**
     * Primary key: Realm keeps at most one stored PRGuest per pr_id value.
     */
    @PrimaryKey
    @SerializedName("pr_id")
    @Expose
    private int pr_id;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("type_pr")
    @Expose
    private int type;

    /**
     * Starting with an empty list keeps the getter from returning null when the JSON has no
     * "all_guest" key, because Gson only overwrites fields that appear.
     */
    public PRGuest() {
        this.guestForPackagePRArrayList = new RealmList<>();
    }

    public RealmList<GuestForPackagePR> getGuestForPackagePRArrayList() {
        return guestForPackagePRArrayList;
    }

    public void setGuestForPackagePRArrayList(RealmList<GuestForPackagePR> guestForPackagePRArrayList) {
        this.guestForPackagePRArrayList = guestForPackagePRArrayList;
    }

    public int getCountView() {
        return countView;
    }

    public void setCountView(int countView) {
        this.countView = countView;
    }

    public long getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    public String getPhotoLink() {
        return photoLink;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public int getPr_id() {
        return pr_id;
    }

    public void setPr_id(int pr_id) {
        this.pr_id = pr_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
