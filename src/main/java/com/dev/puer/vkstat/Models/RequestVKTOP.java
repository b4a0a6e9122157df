/*
 * Wraps a "response" array of VKTOP items matched by field name; it is null when that key is
 * missing.
 */
package com.dev.puer.vkstat.Models;

import java.util.ArrayList;

public class RequestVKTOP {
    ArrayList<VKTOP> response=null;

    public ArrayList<VKTOP> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<VKTOP> response) {
        this.response = response;
    }
}
