package com.dev.puer.vkstat.Models;

public class Counters {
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
    private int user_photos;
    private int user_videos;
    private int videos;

    public int getOnline_friends() {
        return online_friends;
    }

    public void setOnline_friends(int online) {
        this.online_friends = online;
    }

    public int getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(int subs) {
        this.subscriptions = subs;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pag) {
        this.pages = pag;
    }

    public int getVideos() {
        return videos;
    }

    public void setVideos(int video) {
        this.videos = video;
    }

    public int getPhotos() {
        return photos;
    }

    public void setPhotos(int photo) {
        this.photos = photo;
    }

    public int getAudios() {
        return audios;
    }

    public void setAudios(int au) {
        this.audios = au;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int follow) {
        this.followers = follow;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int fr) {
        this.friends = fr;
    }

    public int getUser_videos() {
        return user_videos;
    }

    public void setUser_videos(int videos) {
        this.user_videos = videos;
    }

    public int getUser_photos() {
        return user_photos;
    }

    public void setUser_photos(int photos) {
        this.user_photos = photos;
    }

    public int getAlbums() {
        return albums;
    }

    public void setAlbums(int albu) {
        this.albums = albu;
    }

    public int getGifts() {
        return gifts;
    }

    public void setGifts(int gif) {
        this.gifts = gif;
    }

    public int getNotes() {
        return notes;
    }

    public void setNotes(int not) {
        this.notes = not;
    }

    public int getGroups() {
        return groups;
    }

    public void setGroups(int gr) {
        this.groups = gr;
    }

}
