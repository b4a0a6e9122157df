/*
 * Retrofit callback for the set-preview request. A failed call shows a long toast made of "Error:
 * " and the throwable's string form.
 */
package com.dev.puer.vkstat;

import android.widget.Toast;

import com.dev.puer.vkstat.Models.SetPreviewResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetPreviewCallback implements Callback<SetPreviewResponseModel> {

    final MainActivity activity;

    SetPreviewCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SetPreviewResponseModel> call, Response<SetPreviewResponseModel> response) {
        SetPreviewResponseModel m = response.body();

    }

    @Override
    public void onFailure(Call<SetPreviewResponseModel> call, Throwable t) {
        Toast.makeText(activity.getBaseContext(), "Error: " + t.toString(), Toast.LENGTH_LONG).show();
    }
}
