/*
 * Dialog button handler that starts a plain-text ACTION_SEND. It is addressed to the support_email
 * string resource, takes its subject from createMailSubj, and uses a fixed greeting as the body.
 */
package com.dev.puer.vkstat;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class SendEmailListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    SendEmailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no app accepts ACTION_SEND, the thrown ActivityNotFoundException is shown as a toast.
        // The dialog is cancelled either way.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);

            i.setType("text/plain");
            // EXTRA_EMAIL expects a String array of addresses, hence the one-element array.
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.support_email)});
            i.putExtra(Intent.EXTRA_SUBJECT, activity.createMailSubj().toString());
            i.putExtra(Intent.EXTRA_TEXT, "Здравствуйте!");

            activity.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity.getBaseContext(),
                    "Нет подходящего приложения для отправки сообщения",
                    Toast.LENGTH_LONG).show();
        }
        dialog.cancel();
    }
}
