/*
 * Read-only result that carries a status flag, a Dates object and a GuestsToSend object.
 */
package com.dev.puer.vkstat.Models.newGuests;

public class GuestResponse {
    private boolean status;
    private Dates dates;
    private GuestsToSend guests;

    public boolean getStatus() {
        return status;
    }

    public Dates getDates() {
        return dates;
    }

    public GuestsToSend getGuests() {
        return guests;
    }
}
