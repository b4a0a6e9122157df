/*
 * Realm-stored guest record keyed by an Integer id. It holds a date, a from value, per-kind
 * counters (likes, mentions, wall, comments and other), online and sex values, first and last
 * names, and a photo_100 link. Extending RealmObject makes it a Realm table. It has the same
 * counters as NotifGuest, but here each counter has a setter, so values are written directly
 * rather than incremented.
 */
package com.dev.puer.vkstat.Models.newGuests;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GuestsRealmModel extends RealmObject {
    /**
     * Realm keeps one row per id. copyToRealmOrUpdate with an existing id replaces that row, while
     * copyToRealm with a duplicate id throws.
     */
    @PrimaryKey
    private Integer id;
    private long date;
    private int from;
    private int likes;
    private int mentions;
    private int wall;
    private int coments;
    private int other;
    private int online;
    private int sex;
    /**
     * These annotations map the JSON keys first_name, last_name and photo_100 onto camel-case
     * fields when Gson parses; the unannotated fields use their own names as keys.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("photo_100")
    private String photo100;

    /**
     * Integer rather than int, so an object that has not been stored yet can hold a null id.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getMentions() {
        return mentions;
    }

    public void setMentions(int mentions) {
        this.mentions = mentions;
    }

    public int getWall() {
        return wall;
    }

    public void setWall(int wall) {
        this.wall = wall;
    }

    public int getComents() {
        return coments;
    }

    public void setComents(int coments) {
        this.coments = coments;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoto100() {
        return photo100;
    }

    public void setPhoto100(String photo100) {
        this.photo100 = photo100;
    }
}
