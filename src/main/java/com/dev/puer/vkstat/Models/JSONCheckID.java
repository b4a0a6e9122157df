/*
 * Request body for checkUser that carries only vk_id.
 */
package com.dev.puer.vkstat.Models;

public class JSONCheckID {
    private String vk_id;


    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }


}
