/*
 * Dialog button handler that requests the balance with "noSaving", calls buy(1) on the activity
 * and then cancels the dialog.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;

class BuyListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    BuyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getUserBalance("noSaving");
        activity.buy(1);
        dialog.cancel();
    }
}
