/*
 * Request body for the body-based activeZakaz overload. All four values are Strings set together
 * by the constructor. Its field names match the form field names of the other activeZakaz
 * overload, so both overloads can describe the same request.
 */
package com.dev.puer.vkstat.Models;

public class ActiveModel {
    String order_id;
    String vk_id;
    String hesh_access;
    String key;

    public ActiveModel(String order_id, String vk_id, String hesh_access, String key) {
        this.order_id = order_id;
        this.vk_id = vk_id;
        this.hesh_access = hesh_access;
        this.key = key;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }

    public String getHesh_access() {
        return hesh_access;
    }

    public void setHesh_access(String hesh_access) {
        this.hesh_access = hesh_access;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
