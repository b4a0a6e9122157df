/*
 * Handles the confirm button of the photo promotion dialog: it builds a request model from the
 * owning fragment's type and the tapped photo, and sends it through PrRequests.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.DialogInterface;

import com.dev.puer.vkstat.requests.PrRequests;

class ChosePhotoBuyListener implements DialogInterface.OnClickListener {
    final ChosePhotoItemClickListener listener;
    final int position;

    ChosePhotoBuyListener(ChosePhotoItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is the adapter index captured when the dialog was built, so albumList must
        // still hold that item when the button is pressed.
        new PrRequests().addPRUser(listener.fragment.createModel(listener.fragment.type, listener.fragment.albumList.get(position).getPicture()));
        dialog.cancel();
    }
}
