/*
 * Dialog button handler that passes 10 to changeBalanceOneDayView, requests the balance with the
 * "noSaving" action, then cancels the dialog.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;

class BalanceOneDayListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    BalanceOneDayListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.changeBalanceOneDayView(10);
        activity.getUserBalance("noSaving");
        dialogInterface.cancel();
    }
}
