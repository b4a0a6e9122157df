/*
 * Applies a balance reply and, for the "start" action, decides when the main frame opens. On a
 * true status it stores the balance and the preview flag and sets checkBalanceOk. With "start", it
 * then opens the frame two seconds later through a Handler. A false status with "start" opens the
 * frame at once and shows the error dialog. A failed call with "start" also opens the frame,
 * clears checkBalanceOk and shows the error dialog. Every failure ends in a service-unavailable
 * toast.
 */
package com.dev.puer.vkstat;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.dev.puer.vkstat.Models.GetBalanceResponseModel;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Applies a fetched balance; resultAction "start" also opens the frame, "full" stores the full version.
 */
class GetBalanceCallback implements Callback<GetBalanceResponseModel> {

    final MainActivity activity;
    final String resultAction;

    GetBalanceCallback(MainActivity activity, String resultAction) {
        this.activity = activity;
        this.resultAction = resultAction;
    }

    @Override
    public void onResponse(Call<GetBalanceResponseModel> call, Response<GetBalanceResponseModel> response) {
        // The progress indicator is dismissed before the finishing check, so it is cleared even
        // when nothing else runs.
        activity.dismissProgress();
        if (activity.isFinishing()) {
            return;
        }
        if (response.body() != null) {
            GetBalanceResponseModel m = response.body();

            if (m.isStatus()) {
                SettingsHelper.getInstance().saveRobolikerBalance(m.getBalance());
                activity.setHowMoney(m.getBalance());
                MainActivity.balance = m.getBalance();

                boolean rprev = m.isPreview_used();
                SettingsHelper.getInstance().saveRobolikerPrewiew(rprev);
                if (resultAction.equals("full")) {
                    SettingsHelper.getInstance().saveFull(true);
                    Toast.makeText(activity.getBaseContext(), "Спасибо за приобретение полной версии!!", Toast.LENGTH_LONG).show();
                }
                if (resultAction.equals("start")) {
                    // The delayed task checks isFinishing again, because the activity may close
                    // during the 2000 ms wait.
                    new Handler().postDelayed(() -> {
                        if (!activity.isFinishing()) {
                            Log.d("test_start", "getUserBalance -> openFrame()");
                            activity.openFrame();
                        }
                    }, 2000L);
                }
                // Set only on a true status. FullCheckListener and OneDayCheckListener read this
                // static flag before opening their paid checks.
                MainActivity.checkBalanceOk = true;
            } else if (resultAction.equals("start")) {
                // A refused start balance still opens the guests, and says so, as a failed request does.
                activity.openFrame();
                activity.errorDialog();
            }
        } else {
            Toast.makeText(activity.getBaseContext(),
                    "Упс... Возникла непредвиденная ошибка. Попробуйте перезагрузить приложение.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<GetBalanceResponseModel> call, Throwable t) {
        // Only the "start" action opens the frame and sets checkBalanceOk to false on failure.
        // Other actions keep the earlier flag and only get the toast below.
        if (resultAction.equals("start")) {
            activity.dismissProgress();
            if (!activity.isFinishing()) {
                activity.openFrame();
            }
            MainActivity.checkBalanceOk = false;
            activity.errorDialog();
        }
        Toast.makeText(activity.getBaseContext(),
                "Приносим свои извинения, сервис временно недоступен." +
                        " На данный момент функционал приложения частично ограничен.",
                Toast.LENGTH_LONG).show();
    }
}
