/*
 * Dialog button handler that switches the activity to tab index 0 and then cancels the dialog it
 * was attached to.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;

class BackToFirstTabListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    BackToFirstTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.selectTab(0);
        dialog.cancel();
    }
}
