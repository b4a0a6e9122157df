/*
 * Dialog button handler that selects tab index 0 on the activity and cancels the dialog, as
 * BackToFirstTabListener does.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;

class ReturnToFirstTabListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ReturnToFirstTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectTab(0);
        dialog.cancel();
    }
}
