/*
 * Dismisses the promotion dialog on its negative button without sending any request.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.DialogInterface;

class ChosePhotoCancelListener implements DialogInterface.OnClickListener {
    final ChosePhotoItemClickListener listener;

    ChosePhotoCancelListener(ChosePhotoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
