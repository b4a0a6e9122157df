/*
 * Gson model of a message's date and sender id, read from the JSON keys date and from_id; a
 * missing key leaves its Integer null.
 */
package com.dev.puer.vkstat.Models.vk_conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MesModel {

    @SerializedName("date")
    @Expose
    private Integer date;
    @SerializedName("from_id")
    @Expose
    private Integer fromId;

    public Integer getDate() {
        return date;
    }

    public Integer getFromId() {
        return fromId;
    }
}
