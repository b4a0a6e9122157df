/*
 * Shows each incoming OneSignal push with an accent color set on its builder, logs the Android id
 * the display returned, and marks the notification as handled.
 */
package com.dev.puer.vkstat.notifications.onesignal;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class MyNotificationExtender extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        // The extender is applied to the builder before display; the color is parsed from the hex
        // string through BigInteger, and its int value is used.
        overrideSettings.extender = builder -> builder.setColor(new BigInteger("FF32506D0", 16).intValue());
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Log.d("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);
        // Returning true tells OneSignal the notification was already displayed here, so it does
        // not post its own copy.
        return true;
    }
}
