/*
 * Responds to a tap on a photo in the grid by showing a confirmation dialog whose two buttons are
 * handled by ChosePhotoCancelListener and ChosePhotoBuyListener.
 */
package com.dev.puer.vkstat.Fragments;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dev.puer.vkstat.Listners.RecyclerItemClickListener;
import com.dev.puer.vkstat.requests.PrRequests;

class ChosePhotoItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final ChosePhotoFragment fragment;

    ChosePhotoItemClickListener(ChosePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only one of the two buttons ends it. The tapped position is handed to the buy handler.
        alertDialogBuilder
                .setTitle("Купить пиар для этого фото?")
                .setCancelable(false)
                .setNegativeButton("Нет", new ChosePhotoCancelListener(this))
                .setPositiveButton("Купить", new ChosePhotoBuyListener(this, position));
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
