/*
 * Tallies one user's notifications by kind. Likes, mentions, wall, comments and other each start
 * at 0 and can only grow, through their increment methods. The id is fixed by the constructor, and
 * the date can be set later.
 */
package com.dev.puer.vkstat.Models;

public class NotifGuest {
    private int id;
    private long date;
    private int likes;
    private int mentions;
    private int wall;
    private int coments;
    private int other;

    public NotifGuest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getLikes() {
        return likes;
    }

    public int getMentions() {
        return mentions;
    }

    public int getWall() {
        return wall;
    }

    public int getComents() {
        return coments;
    }

    public int getOther() {
        return other;
    }

    /**
     * Each call adds one; two calls to incrementLikes on a new instance make getLikes return 2.
     */
    public void incrementLikes() {
        likes++;
    }

    public void incrementMentions() {
        mentions++;
    }

    public void incrementWall() {
        wall++;
    }

    public void incrementComents() {
        coments++;
    }

    public void incrementOther() {
        other++;
    }
}
