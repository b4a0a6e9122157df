/*
 * Dialog button handler for the full check. It calls allertChekFull only while the static
 * checkBalanceOk flag is true; otherwise it toasts that the service is unavailable. The dialog is
 * cancelled on both paths.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;
import android.widget.Toast;

class FullCheckListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FullCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        if (MainActivity.checkBalanceOk) {
            activity.allertChekFull();
        } else {
            Toast.makeText(activity.getBaseContext(),
                    "Приносим свои извинения, сервис временно недоступен." +
                            " На данный момент функционал приложения частично ограничен.",
                    Toast.LENGTH_LONG).show();
        }
        dialog.cancel();
    }
}
