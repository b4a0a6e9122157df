/*
 * Request body for setRegGCMID carrying vk_id, gcm_id and hesh_access. Any field left unset stays
 * null.
 */
package com.dev.puer.vkstat.Models;

public class JSONGCMid {
    private String vk_id;
    private String gcm_id;
    private String hesh_access;

    public String getVk_id() {
        return vk_id;
    }

    public void setVk_id(String vk_id) {
        this.vk_id = vk_id;
    }

    public String getGcm_id() {
        return gcm_id;
    }

    public void setGcm_id(String gcm_id) {
        this.gcm_id = gcm_id;
    }

    public String getHesh_access() {
        return hesh_access;
    }

    public void setHesh_access(String hesh_access) {
        this.hesh_access = hesh_access;
    }
}
