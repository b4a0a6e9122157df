/*
 * Loads the current user's VK photos into Realm. prepareAlbum clears stored photos, then getPhoto
 * sends an asynchronous photos.getAll request. On success, each returned item is turned into a
 * RealmPhotoModel by the inherited helper and saved; on failure, a long toast asks the user to
 * check the connection.
 */
package com.dev.puer.vkstat.requests;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;
import com.dev.puer.vkstat.helpers.RealmHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VKRequests extends VKRequestsHelper implements VKRequestInterface{
    private Context context;
    private String vkID;

    private ProgressDialog progress;
    private Gson gson;

    /**
     * Only context is set here; vkID, progress and gson stay null.
     */
    public VKRequests(Context context){
        this.context = context;
    }

    public VKRequests(Context context, String userID, ProgressDialog progress) {
        this.context = context;
        vkID = userID;
        this.progress = progress;

        gson = new GsonBuilder().create();
    }

    public void getPhoto(final String type){
        // At most 100 photos are asked for, and there is no paging. extended=1 makes VK include
        // each photo's likes, which the helper reads as the rating.
        VKRequest request = new VKRequest("photos.getAll", VKParameters.from("count", 100, "extended", 1));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);

                try {
                    String jsonString = response.json.getJSONObject("response").toString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");

                    // Each item goes through its own RealmHelper instance. An item with a missing
                    // field is still saved, just partly filled.
                    for(int i = 0; i < jsonArray.length(); i++) {
                        RealmPhotoModel realmPhotoModel = createRealmPhotoModel(jsonArray, i, type);

                        new RealmHelper().copyToRealmOrUpdate(realmPhotoModel);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(VKError error) {
                super.onError(error);
                Toast.makeText(context, "ОШИБКА ПОДКЛЮЧЕНИЯ! Проверьте соединение с интернетом и попробуйте еще!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The stored photos are deleted before the request is sent, so if the request fails the album
     * stays empty until the next successful fetch.
     */
    public void prepareAlbum(){
        new RealmHelper().deleteRealmPhotoModel();
        // The photo_604 key picks which URL field of each item becomes the picture.
        getPhoto("photo_604");
    }
}
