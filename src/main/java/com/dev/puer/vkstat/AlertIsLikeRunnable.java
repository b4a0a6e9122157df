/*
 * Deferred task that calls alertIsLike with the stored context, and does nothing if the activity
 * has started finishing by the time it runs.
 */
package com.dev.puer.vkstat;

import android.content.Context;

class AlertIsLikeRunnable implements Runnable {

    final MainActivity activity;
    final Context context;

    AlertIsLikeRunnable(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.alertIsLike(context);
        }
    }
}
