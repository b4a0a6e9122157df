/*
 * Pairs one AddGuestModel with a user id string; it has setters only.
 */
package com.dev.puer.vkstat.Models.newGuests;

public class AddGuestRequestModel {
    private AddGuestModel guest;
    private String user_id;

    public void setGuest(AddGuestModel guest) {
        this.guest = guest;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
