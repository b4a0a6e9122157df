/*
 * Gson model of a reply that carries two message strings, first_msg and two_msg, plus a status
 * flag; each field is read from the key of the same name.
 */
package com.dev.puer.vkstat.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUpdateMessageModel {
    @SerializedName("first_msg")
    @Expose
    private String first_msg;
    @SerializedName("two_msg")
    @Expose
    private String two_msg;
    /**
     * Stays false when the reply has no "status" key, as any unset boolean does.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public String getFirst_msg() {
        return first_msg;
    }

    public void setFirst_msg(String first_msg) {
        this.first_msg = first_msg;
    }

    public String getTwo_msg() {
        return two_msg;
    }

    public void setTwo_msg(String two_msg) {
        this.two_msg = two_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
