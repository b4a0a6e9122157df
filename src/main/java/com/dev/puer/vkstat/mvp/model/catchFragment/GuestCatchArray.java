/*
 * Holds a Gson-parsed JSON object whose "all" array becomes a list of GuestCatchModel entries.
 */
package com.dev.puer.vkstat.mvp.model.catchFragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GuestCatchArray {
    /**
     * If the JSON has no "all" key, this field stays null rather than an empty list.
     */
    @Expose
    @SerializedName("all")
    ArrayList<GuestCatchModel> all;

    public ArrayList<GuestCatchModel> getAll() {
        return all;
    }

    public void setAll(ArrayList<GuestCatchModel> all) {
        this.all = all;
    }
}
