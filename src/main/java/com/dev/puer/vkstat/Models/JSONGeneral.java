/*
 * Request body holding a single id_vk, used by getRefer and getGuest.
 */
package com.dev.puer.vkstat.Models;

public class JSONGeneral {
    private String id_vk;

    public String getId_vk() {
        return id_vk;
    }

    public void setId_vk(String id_vk) {
        this.id_vk = id_vk;
    }
}
