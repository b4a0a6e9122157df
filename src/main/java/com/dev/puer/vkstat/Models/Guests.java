/*
 * Holds two lists read together: response as Guest items and fans as NotifGuest items. Either list
 * is null when it was never set.
 */
package com.dev.puer.vkstat.Models;

import java.util.ArrayList;

public class Guests {
    private ArrayList<Guest> response;
    private ArrayList<NotifGuest> fans;

    public ArrayList<Guest> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<Guest> response) {
        this.response = response;
    }

    public ArrayList<NotifGuest> getFans() {
        return fans;
    }

    public void setFans(ArrayList<NotifGuest> fans) {
        this.fans = fans;
    }
}
