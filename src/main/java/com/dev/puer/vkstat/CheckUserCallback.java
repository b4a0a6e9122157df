/*
 * Parses the check-user reply by turning the body's toString() text into a JSONObject and reading
 * one string field from it. The flag is true only when the character at index 42 of that field is
 * "i". The same value is written both to the activity and to SettingsHelper.
 */
package com.dev.puer.vkstat;

import android.widget.Toast;

import com.dev.puer.vkstat.helpers.SettingsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets isNoDemo from the check-user response and stores it through SettingsHelper.
 */
class CheckUserCallback implements Callback<Object> {

    final MainActivity activity;

    CheckUserCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // A null body leaves isNoDemo and the stored value as they were.
        if (response.body() != null) {
            try {
                // The body is typed Object, so its printed form is what gets parsed. Text that is
                // not a JSON object lands in the catch below.
                JSONObject obj = new JSONObject(response.body().toString());
                if (String.valueOf(obj.getString("uy45we4ecnv723bvos833v7n2ce73b3uv34924v9bq348c").
                        charAt(42)).equals("i")) {
                    activity.isNoDemo = true;
                    SettingsHelper.getInstance().saveIsNoDemo(activity.isNoDemo);
                } else {
                    activity.isNoDemo = false;
                    SettingsHelper.getInstance().saveIsNoDemo(activity.isNoDemo);
                }
            } catch (JSONException e) {
                // A missing field or an unparseable body only shows a toast; isNoDemo and the
                // stored value stay unchanged.
                Toast.makeText(activity.context, "Main: checkUser() = false!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed call only toasts the throwable. The demo flag is not touched.
        Toast.makeText(activity.context, "" + t.toString(), Toast.LENGTH_LONG).show();
    }
}
