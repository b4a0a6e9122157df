/*
 * Keeps the id given to the constructor in user_id, with no getter.
 */
package com.dev.puer.vkstat.Models.newGuests;

public class UserId {
    private String user_id;

    public UserId(String vkId) {
        this.user_id = vkId;
    }
}
