/*
 * Holds a set of per-profile counts (albums, audios, followers, friends, photos, videos and
 * others) with one getter and one setter per field. The getters and setters follow a different
 * order from the field declarations, which changes nothing at runtime. Every field is a primitive
 * int, so any count the data source does not fill stays 0. That makes a missing count
 * indistinguishable from a real zero.
 */
package com.dev.puer.vkstat.Models;

public class Counters {
    /**
     * The snake_case field names, such as online_friends and user_photos, are what a
     * field-name-based JSON mapping reads as keys. Renaming a field silently stops it from being
     * filled.
     */
    private int albums;
    private int audios;
    private int followers;
    private int friends;
    private int gifts;
    private int groups;
    private int notes;
    private int online_friends;
    private int pages;
    private int photos;
    private int subscriptions;
    /**
     * user_photos and user_videos are separate fields from photos and videos, and each pair is
     * read and written independently.
     */
    private int user_photos;
    private int user_videos;
    private int videos;

    public int getOnline_friends() {
        return online_friends;
    }

    public void setOnline_friends(int online_friends) {
        this.online_friends = online_friends;
    }

    public int getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(int subscriptions) {
        this.subscriptions = subscriptions;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getVideos() {
        return videos;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }

    public int getPhotos() {
        return photos;
    }

    public void setPhotos(int photos) {
        this.photos = photos;
    }

    public int getAudios() {
        return audios;
    }

    public void setAudios(int audios) {
        this.audios = audios;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public int getUser_videos() {
        return user_videos;
    }

    public void setUser_videos(int user_videos) {
        this.user_videos = user_videos;
    }

    public int getUser_photos() {
        return user_photos;
    }

    public void setUser_photos(int user_photos) {
        this.user_photos = user_photos;
    }

    public int getAlbums() {
        return albums;
    }

    public void setAlbums(int albums) {
        this.albums = albums;
    }

    public int getGifts() {
        return gifts;
    }

    public void setGifts(int gifts) {
        this.gifts = gifts;
    }

    public int getNotes() {
        return notes;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public int getGroups() {
        return groups;
    }

    public void setGroups(int groups) {
        this.groups = groups;
    }

}
