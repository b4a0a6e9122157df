/*
 * Request body for getPRGuests that carries one long user_vk_id, which defaults to 0.
 */
package com.dev.puer.vkstat.Models;

public class JSONPRId {
    private long user_vk_id;

    public long getUser_vk_id() {
        return user_vk_id;
    }

    public void setUser_vk_id(long user_vk_id) {
        this.user_vk_id = user_vk_id;
    }

}
