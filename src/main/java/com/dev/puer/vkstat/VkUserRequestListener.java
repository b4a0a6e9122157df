package com.dev.puer.vkstat;

import android.util.Log;
import android.widget.Toast;

import com.dev.puer.vkstat.Models.JSONPRId;
import com.dev.puer.vkstat.Models.User;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.google.gson.JsonSyntaxException;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the VK user request, then loads the album and starts the user check, the guest request and the balance load.
 */
class VkUserRequestListener extends VKRequest.VKRequestListener {

    final MainActivity activity;

    VkUserRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(VKResponse response) {
        super.onComplete(response);
        JSONArray vresponse;
        String userJson = null;

        try {
            vresponse = response.json.getJSONArray("response");
            // Only the first element of the response array is used.
            userJson = vresponse.get(0).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If the array read failed, userJson is still null and Gson returns null, which is then
            // passed to saveUser.
            User user = activity.gson.fromJson(userJson, User.class);
            SettingsHelper.getInstance().saveUser(user);
            Log.d("test_start", "getUser() onComplete SAVE");
        } catch (JsonSyntaxException j) {
        }
        // Runs whether or not the user was parsed and saved.
        activity.prepareAlbum();
        activity.chekUser();

        JSONPRId jsonPRId = new JSONPRId();
        // getVkId must return a decimal string; otherwise parseLong throws NumberFormatException.
        jsonPRId.setUser_vk_id(Long.parseLong(activity.getVkId()));
        activity.getPRGuest(jsonPRId);

        // "start" makes GetBalanceCallback open the frame after two seconds.
        activity.getUserBalance("start");
    }

    @Override
    public void onError(VKError error) {
        super.onError(error);
        Log.d("com.dev.puer.vkstat", "Error user");
        // Skips the UI work if the activity is already finishing.
        if (!activity.isFinishing()) {
            activity.dismissProgress();
            activity.errorDialog();
            Toast.makeText(activity.getApplicationContext(), "Error: " + error.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
