/*
 * Request body for addUser carrying vk_id and an int type. Leaving type unset sends 0.
 */
package com.dev.puer.vkstat.Models;

public class JSONVersion {
    private String vk_id;
    private int type;

    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
