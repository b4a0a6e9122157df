/*
 * Dialog button handler that opens this app's store page with ACTION_VIEW on a market: URI built
 * from the package id.
 */
package com.dev.puer.vkstat;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class OpenMarketListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OpenMarketListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When no installed app handles the market: scheme, startActivity throws
        // ActivityNotFoundException, which is shown as a toast. The dialog is cancelled either
        // way.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("market://details?id=com.dev.puer.vkstat"));
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity.getBaseContext(),
                    "Нет подходящего приложения для открытия ссылки",
                    Toast.LENGTH_LONG).show();
        }
        dialog.cancel();
    }
}
