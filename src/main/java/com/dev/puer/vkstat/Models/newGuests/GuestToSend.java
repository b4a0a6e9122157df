/*
 * Payload with a user id, a Dates object and a GuestsToSend object. The user id and dates can only
 * be set; guests can also be read back.
 */
package com.dev.puer.vkstat.Models.newGuests;

import com.google.gson.annotations.SerializedName;

public class GuestToSend {
    /**
     * Gson writes and reads this field under the key user_id rather than userId.
     */
    @SerializedName("user_id")
    private String userId;
    private Dates dates;
    private GuestsToSend guests;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDates(Dates dates) {
        this.dates = dates;
    }

    public GuestsToSend getGuests() {
        return guests;
    }

    public void setGuests(GuestsToSend guests) {
        this.guests = guests;
    }
}
