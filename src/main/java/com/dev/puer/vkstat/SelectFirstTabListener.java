/*
 * Dialog button handler that selects the activity's tab 0, then cancels the dialog that held the
 * button.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;

class SelectFirstTabListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    SelectFirstTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectTab(0);
        dialog.cancel();
    }
}
