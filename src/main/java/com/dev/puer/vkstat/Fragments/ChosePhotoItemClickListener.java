package com.dev.puer.vkstat.Fragments;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dev.puer.vkstat.Listners.RecyclerItemClickListener;
import com.dev.puer.vkstat.requests.PrRequests;

/**
 * Asks for confirmation before sending a promotion purchase for the tapped photo.
 */
class ChosePhotoItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final ChosePhotoFragment fragment;

    ChosePhotoItemClickListener(ChosePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
        // The dialog cannot be dismissed by back or an outside tap. Only its two buttons close it.
        alertDialogBuilder
                .setTitle("Купить пиар для этого фото?")
                .setCancelable(false)
                .setNegativeButton("Нет", (dialog, it) -> dialog.cancel())
                .setPositiveButton("Купить", (dialog, it) ->  {
            // The position is fixed at tap time, but type and albumList are read from the fragment
            // when "Купить" is pressed.
            new PrRequests().addPRUser(fragment.createModel(fragment.type, fragment.albumList.get(position).getPicture()));
            dialog.cancel();
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
