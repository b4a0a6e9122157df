/*
 * Gson wrapper that pairs one conversation's data with its last message, mapping the nested
 * objects under the keys conversation and last_message. Either field stays null when its key is
 * missing.
 */
package com.dev.puer.vkstat.Models.vk_conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationItems {

    @SerializedName("conversation")
    @Expose
    private Conversation conversation;
    @SerializedName("last_message")
    @Expose
    private MesModel lastMessage;

    public Conversation getConversation() {
        return conversation;
    }

    public MesModel getLastMessage() {
        return lastMessage;
    }
}
