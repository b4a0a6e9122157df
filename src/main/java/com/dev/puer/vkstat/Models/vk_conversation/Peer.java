/*
 * Gson model of a peer's id and type, read from the JSON keys id and type; it has getters only.
 */
package com.dev.puer.vkstat.Models.vk_conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Peer {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private String type;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
