/*
 * Pairs a hesh_access string with an I_User object; the fields are public and also have getters
 * and setters, so both routes touch the same values.
 */
package com.dev.puer.vkstat.Models;

public class RobolikerModel {
    public String hesh_access;
    public I_User i_user;

    public String getHesh_access() {
        return hesh_access;
    }

    public void setHesh_access(String hesh_access) {
        this.hesh_access = hesh_access;
    }

    public I_User getI_user() {
        return i_user;
    }

    public void setI_user(I_User i_user) {
        this.i_user = i_user;
    }
}
