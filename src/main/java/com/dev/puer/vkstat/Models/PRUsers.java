/*
 * Gson wrapper for a JSON object whose "all" array is read into a list of PRUserModel items; the
 * list stays null when that key is absent.
 */
package com.dev.puer.vkstat.Models;

import com.dev.puer.vkstat.RealmModel.PRUserModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PRUsers {

    @SerializedName("all")
    @Expose
    ArrayList<PRUserModel> prUserModels;

    public ArrayList<PRUserModel> getPrUserModels() {
        return prUserModels;
    }

    public void setPrUserModels(ArrayList<PRUserModel> prUserModels) {
        this.prUserModels = prUserModels;
    }
}
