/*
 * Top-level Gson model of a conversation list response: a total count, the list of conversation
 * entries and a separate list of user profiles, all read through getters only.
 */
package com.dev.puer.vkstat.Models.vk_conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessagesModel {

    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * The explicit null keeps the list null, not empty, when the JSON has no items key, so callers
     * must check for null before iterating.
     */
    @SerializedName("items")
    @Expose
    private List<ConversationItems> items = null;
    @SerializedName("profiles")
    @Expose
    private List<Profile> profiles = null;


    public Integer getCount() {
        return count;
    }

    public List<ConversationItems> getItems() {
        return items;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }
}
