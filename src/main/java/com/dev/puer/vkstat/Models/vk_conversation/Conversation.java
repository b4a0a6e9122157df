/*
 * Read-only Gson model for one conversation entry: a peer object plus three integer values taken
 * from the JSON keys given in the annotations. It has no setters, so its values come only from
 * deserialization.
 */
package com.dev.puer.vkstat.Models.vk_conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conversation {

    @SerializedName("peer")
    @Expose
    private Peer peer;
    @SerializedName("last_message_id")
    @Expose
    private Integer lastMessageId;
    /**
     * Boxed Integer fields stay null when their key is missing from the JSON.
     */
    @SerializedName("in_read")
    @Expose
    private Integer inRead;
    @SerializedName("out_read")
    @Expose
    private Integer outRead;

    public Peer getPeer() {
        return peer;
    }

    public Integer getLastMessageId() {
        return lastMessageId;
    }

    public Integer getInRead() {
        return inRead;
    }

    public Integer getOutRead() {
        return outRead;
    }
}
