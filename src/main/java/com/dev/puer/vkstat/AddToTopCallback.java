/*
 * Handles the reply to an add-to-top request. A non-null body is announced with a toast of its
 * message. When the status is true, a non-cancelable congratulation dialog follows, and its Ok
 * button calls replaceFragment before closing. A failed call toasts the throwable's message.
 */
package com.dev.puer.vkstat;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dev.puer.vkstat.Models.AddToTopResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddToTopCallback implements Callback<AddToTopResponse> {

    final MainActivity activity;

    AddToTopCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<AddToTopResponse> call, @NonNull Response<AddToTopResponse> response) {

        // Checked before any UI work, so no toast or dialog is made for an activity that is
        // closing. A null body, which Retrofit gives for an unsuccessful HTTP status, is dropped
        // without notice.
        if (activity.isFinishing() || response.body() == null) {
            return;
        }
        Toast.makeText(activity.context, response.body().getMessage(), Toast.LENGTH_LONG).show();
        if (response.body().isStatus()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle("ПОЗДРАВЛЯЕМ!")
                    .setMessage("Вы в \u0422OP списке!")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            (dialog, id) -> {
                                activity.replaceFragment();
                                dialog.cancel();
                            });
            builder.create().show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<AddToTopResponse> call, @NonNull Throwable t) {
        Toast.makeText(activity.context, "Что-то пошло не так: " + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
