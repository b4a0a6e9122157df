/*
 * Realm-persisted record of a user's display data, keyed by a long id. It holds an optional photo
 * link, name, city and age, all stored as strings, plus two int fields. Plain getters and setters
 * are its only behavior; Realm stores and loads the fields.
 */
package com.dev.puer.vkstat.RealmModel;

import android.support.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HistoryUserInfo extends RealmObject {

    /**
     * Primary key: copying in an object with an existing id through an update-style call replaces
     * that row, while a plain insert of a duplicate id throws.
     */
    @PrimaryKey
    private long id;
    @Nullable private String photoLink;
    @Nullable private String  name;
    @Nullable private String  city;
    /**
     * Age is kept as text here, so any parsing or formatting is left to the caller.
     */
    @Nullable private String  age;

    /**
     * Primitive ints hold 0 until they are set.
     */
    @Nullable private int online;
    @Nullable private int online1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getPhotoLink() {
        return photoLink;
    }

    public void setPhotoLink(@Nullable String photoLink) {
        this.photoLink = photoLink;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    public void setCity(@Nullable String city) {
        this.city = city;
    }

    @Nullable
    public String getAge() {
        return age;
    }

    public void setAge(@Nullable String age) {
        this.age = age;
    }

    @Nullable
    public int getOnline() {
        return online;
    }

    public void setOnline(@Nullable int online) {
        this.online = online;
    }

    @Nullable
    public int getOnline1() {
        return online1;
    }

    public void setOnline1(@Nullable int online1) {
        this.online1 = online1;
    }
}
