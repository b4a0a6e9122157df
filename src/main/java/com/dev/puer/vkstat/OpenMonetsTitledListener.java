/*
 * Does the same replacement as OpenMonetsListener: a new MonetsFragment goes into container_main
 * with the open transition and no back-stack entry. The activity title is then set before the
 * dialog is cancelled.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dev.puer.vkstat.Fragments.MonetsFragment;

class OpenMonetsTitledListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OpenMonetsTitledListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Fragment fragment = new MonetsFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container_main,
                fragment).commit();
        // commit() only schedules the transaction, so the title changes before the new fragment is
        // actually attached.
        activity.setTitle("МОНЕТЫ");
        dialog.cancel();
    }
}
