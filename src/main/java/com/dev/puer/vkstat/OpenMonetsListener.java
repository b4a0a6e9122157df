/*
 * Dialog button handler that replaces whatever is in container_main with a new MonetsFragment,
 * using the fragment-open transition, and then cancels the dialog.
 */
package com.dev.puer.vkstat;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dev.puer.vkstat.Fragments.MonetsFragment;

class OpenMonetsListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OpenMonetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = new MonetsFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // No addToBackStack call is made, so pressing Back does not return to the replaced
        // fragment.
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.container_main,
                fragment).commit();
        dialog.cancel();
    }
}
