/*
 * A single class serves as the Gson target for a user record (keys pr_id, vk_id, sex, age, city,
 * name, photo_link) and as a Realm row, so a parsed object can be written to Realm directly. Rows
 * are unique by prId, while vkID is a separate identifier that is not a key.
 */
package com.dev.puer.vkstat.RealmModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PRUserModel extends RealmObject {


    /**
     * prId is both the JSON pr_id and the Realm primary key, so two records with the same pr_id
     * collapse into one row when copied with update. A missing pr_id parses as 0.
     */
    @SerializedName("pr_id")
    @Expose
    @PrimaryKey
    private int prId;

    @SerializedName("vk_id")
    @Expose
    private long vkID;

    @SerializedName("sex")
    @Expose
    private int sex;
    /**
     * Age is numeric here, unlike HistoryUserInfo, which stores age as a String.
     */
    @SerializedName("age")
    @Expose
    private long age;
    @SerializedName("city")
    @Expose
    private String city;


    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo_link")
    @Expose
    private String photoLink;


    public long getVkID() {
        return vkID;
    }

    public void setVkID(long vkID) {
        this.vkID = vkID;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoLink() {
        return photoLink;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public int getPrId() {
        return prId;
    }

    public void setPrId(int prId) {
        this.prId = prId;
    }
}
