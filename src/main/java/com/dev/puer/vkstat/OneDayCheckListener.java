/*
 * Dialog button handler for the one-day option. When the static checkBalanceOk flag is true, it
 * opens the one-day confirmation and refreshes the balance with "noSaving"; otherwise it toasts
 * that the service is unavailable. The dialog is cancelled in both cases.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;
import android.widget.Toast;

class OneDayCheckListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OneDayCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MainActivity.checkBalanceOk) {
            activity.allertChekOneDay();
            activity.getUserBalance("noSaving");
        } else {
            Toast.makeText(activity.getBaseContext(),
                    "Приносим свои извинения, сервис временно недоступен." +
                            " На данный момент функционал приложения частично ограничен.",
                    Toast.LENGTH_LONG).show();
        }
        dialog.cancel();
    }
}
