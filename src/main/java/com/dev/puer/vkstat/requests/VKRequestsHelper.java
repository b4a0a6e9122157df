/*
 * Builds one RealmPhotoModel from an item in a VK photos array, taking the picture URL from the
 * given size key and the rating from the like count.
 */
package com.dev.puer.vkstat.requests;

import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;

class VKRequestsHelper {
    private Gson gson;

    VKRequestsHelper(){
        gson = new GsonBuilder().create();
    }

    /**
     * Parse errors are only printed. For example, an item lacking the requested key throws at the
     * setPicture call, so the rating is never set either, and the model comes back unfilled
     * instead of null.
     */
    RealmPhotoModel createRealmPhotoModel(JSONArray jsonArray, int i, String type){
        RealmPhotoModel realmPhotoModel = new RealmPhotoModel();

        try {
            realmPhotoModel.setPicture(jsonArray.getJSONObject(i).getString(type));
            realmPhotoModel.setRaiting(jsonArray.getJSONObject(i).getJSONObject("likes").getInt("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return realmPhotoModel;
    }
}
