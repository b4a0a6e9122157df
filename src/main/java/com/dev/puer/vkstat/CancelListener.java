/*
 * Dialog button handler whose click does nothing but cancel the dialog it belongs to.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
