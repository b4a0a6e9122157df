/*
 * Handles the reply to a balance change that buys one day of access. The reply is tested in a
 * fixed order: status with update set, then checkRoboError, then a false status, then
 * checkBallanceError. Only a reply that passes all of these grants access. The grant records the
 * current time as the one-day start and refreshes the one-day state. It then stores the new
 * balance in SettingsHelper, the coin view and the static MainActivity.balance, and offers a
 * dialog leading to replaceFragment. A null body is ignored, and a failed call toasts the
 * throwable.
 */
package com.dev.puer.vkstat;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dev.puer.vkstat.Models.ChangeBalanceResponseModel;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangeBalanceCallback implements Callback<ChangeBalanceResponseModel> {

    final MainActivity activity;

    ChangeBalanceCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<ChangeBalanceResponseModel> call, @NonNull Response<ChangeBalanceResponseModel> response) {
        if (response.body() != null) {
            ChangeBalanceResponseModel m = response.body();
            // Tested first, so a reply with both flags true shows the trouble alert even if the
            // later balance checks would pass.
            if (m.isStatus() && m.isUpdate()) {
                activity.showTroubleAlert();
            } else if (activity.checkRoboError(m)) {
                activity.showTroubleAlert();
            } else if (!m.isStatus()) {
                // The coins were not spent: nothing is opened, the server's refusal is shown.
                switch (m.getError()) {
                    case "vk_id is null":
                    case "id doesn't exist":
                        Toast.makeText(activity.context, "Возникла непредвиденная ошибка, попробуйте перезапустить приложение!", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(activity.context, "" + m.getError(), Toast.LENGTH_LONG).show();
                        break;
                }
            } else if (activity.checkBallanceError(m)) {
                activity.showTroubleAlert();
            } else {

                // Saves the current epoch milliseconds as the start of the paid day before
                // checkOneDay is called.
                SettingsHelper.getInstance().setOneDayTime(System.currentTimeMillis());
                activity.checkOneDay();

                activity.dismissProgress();
                SettingsHelper.getInstance().saveRobolikerBalance(m.getBalance());
                activity.setHowMoney(m.getBalance());
                MainActivity.balance = m.getBalance();

                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("ПОЗДРАВЛЯЕМ!")
                        .setMessage("Вам на сутки открыт доступ к Ловушке и гостям Вашей страницы!")
                        .setIcon(R.mipmap.ic_launcher)
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                (dialog, id) -> {
                                    activity.replaceFragment();
                                    dialog.cancel();
                                });
                AlertDialog dialog = builder.create();

                // The dialog is built in every success case but shown only while activityRunning
                // is true. The balance updates below run either way.
                if (activity.activityRunning) {
                    dialog.show();
                }

                SettingsHelper.getInstance().saveRobolikerBalance(m.getBalance());
                activity.setHowMoney(m.getBalance());
                MainActivity.balance = m.getBalance();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<ChangeBalanceResponseModel> call, @NonNull Throwable t) {
        Toast.makeText(activity.context, "" + t.toString(), Toast.LENGTH_LONG).show();
    }
}
