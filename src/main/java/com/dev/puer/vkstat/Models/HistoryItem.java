/*
 * Read-only record with an id, a url_type text, like_ready and like_count counters, a created_at
 * text and an is_ready flag. The flag's getter keeps the field's own name, is_ready.
 */
package com.dev.puer.vkstat.Models;

public class HistoryItem {
    private int id;
    private String url_type;
    private int like_ready;
    private int like_count;
    private String created_at;
    private boolean is_ready;

    public int getId() {
        return id;
    }

    public String getUrl_type() {
        return url_type;
    }

    public int getLike_ready() {
        return like_ready;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean is_ready() {
        return is_ready;
    }
}
