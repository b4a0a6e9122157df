/*
 * Gson model holding one vk_id string, carried under the "vk_id" key.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPreviewModel {
    @SerializedName("vk_id")
    @Expose
    private String vk_id;

    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }
}
