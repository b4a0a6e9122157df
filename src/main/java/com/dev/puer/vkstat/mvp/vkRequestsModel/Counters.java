/*
 * Holds count values that Gson parses from JSON. @SerializedName binds each field to a JSON key,
 * and @Expose keeps the field when Gson is built to skip unannotated fields. Every field is a
 * boxed Long, so a key absent from the input leaves its field null rather than 0. Getters and
 * setters read and write the fields directly, with no checks or defaults.
 */
package com.dev.puer.vkstat.mvp.vkRequestsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Counters {

    @SerializedName("albums")
    @Expose
    private Long albums;
    @SerializedName("videos")
    @Expose
    private Long videos;
    @SerializedName("audios")
    @Expose
    private Long audios;
    @SerializedName("notes")
    @Expose
    private Long notes;
    @SerializedName("photos")
    @Expose
    private Long photos;
    @SerializedName("groups")
    @Expose
    private Long groups;
    @SerializedName("gifts")
    @Expose
    private Long gifts;
    @SerializedName("friends")
    @Expose
    private Long friends;
    /**
     * Gson matches the JSON key online_friends, not the field name. Renaming the field therefore
     * leaves parsing unchanged, but editing the annotation string changes which key is read.
     */
    @SerializedName("online_friends")
    @Expose
    private Long onlineFriends;
    @SerializedName("user_photos")
    @Expose
    private Long userPhotos;
    @SerializedName("followers")
    @Expose
    private Long followers;
    @SerializedName("subscriptions")
    @Expose
    private Long subscriptions;
    @SerializedName("pages")
    @Expose
    private Long pages;

    /**
     * Returns null, not 0, when albums was absent from the JSON, and assigning that result to a
     * primitive long throws NullPointerException. The same holds for every getter here.
     */
    public Long getAlbums() {
        return albums;
    }

    /**
     * Stores the value as given, null included, with no range check, so negative counts are
     * accepted.
     */
    public void setAlbums(Long albums) {
        this.albums = albums;
    }

    public Long getVideos() {
        return videos;
    }

    public void setVideos(Long videos) {
        this.videos = videos;
    }

    public Long getAudios() {
        return audios;
    }

    public void setAudios(Long audios) {
        this.audios = audios;
    }

    public Long getNotes() {
        return notes;
    }

    public void setNotes(Long notes) {
        this.notes = notes;
    }

    public Long getPhotos() {
        return photos;
    }

    public void setPhotos(Long photos) {
        this.photos = photos;
    }

    public Long getGroups() {
        return groups;
    }

    public void setGroups(Long groups) {
        this.groups = groups;
    }

    public Long getGifts() {
        return gifts;
    }

    public void setGifts(Long gifts) {
        this.gifts = gifts;
    }

    public Long getFriends() {
        return friends;
    }

    public void setFriends(Long friends) {
        this.friends = friends;
    }

    public Long getOnlineFriends() {
        return onlineFriends;
    }

    public void setOnlineFriends(Long onlineFriends) {
        this.onlineFriends = onlineFriends;
    }

    public Long getUserPhotos() {
        return userPhotos;
    }

    public void setUserPhotos(Long userPhotos) {
        this.userPhotos = userPhotos;
    }

    public Long getFollowers() {
        return followers;
    }

    public void setFollowers(Long followers) {
        this.followers = followers;
    }

    public Long getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Long subscriptions) {
        this.subscriptions = subscriptions;
    }

    public Long getPages() {
        return pages;
    }

    public void setPages(Long pages) {
        this.pages = pages;
    }

}
