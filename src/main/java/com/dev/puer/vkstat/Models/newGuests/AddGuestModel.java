/*
 * Write-only guest entry that holds a date and a user id, both as strings.
 */
package com.dev.puer.vkstat.Models.newGuests;

public class AddGuestModel {
    private String date;
    private String user_id;

    public void setDate(String date) {
        this.date = date;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
