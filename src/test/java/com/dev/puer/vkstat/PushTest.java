/*
 * Plays a OneSignal push from receipt to tap and checks how the app reacts. A push whose
 * additional data carries fromGuests asks to open the guests screen, and when that screen is
 * already open it refreshes it without asking. A tap on the notification forwards to MainActivity.
 * A push without data leaves the start screen as it was.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dev.puer.vkstat.Fragments.FansFragment;
import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.notifications.onesignal.MyNotificationExtender;
import com.onesignal.GcmBroadcastReceiver;
import com.onesignal.NotificationOpenedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.UUID;

public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /**
     * Returns null while the guests list is not in the layout, so polls can call it before the
     * screen switches.
     */
    private RecyclerView.Adapter guests() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_fans);
        return list == null ? null : list.getAdapter();
    }

    /** Plays the push service (FCM's broadcast to OneSignal's receiver) and the system (starts the extender OneSignal asks for). */
    private Notification push(Integer fromGuests) {
        // fromGuests rides in the additional data object under a; null leaves that object out, so
        // the push carries no data.
        String data = fromGuests == null ? "" : ",\"a\":{\"fromGuests\":" + fromGuests + "}";
        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("custom", "{\"i\":\"" + UUID.randomUUID() + "\"" + data + "}")
                .putExtra("alert", "Новые гости").putExtra("pri", "10"));
        // The receiver only asks for a service to be started. Its captured start intent builds the
        // extender, and startCommand runs it the way the system would.
        Robolectric.buildService(MyNotificationExtender.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the notification shown", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Clearing the notifications makes the next push's wait see only its own notification, so
        // get(0) is always the new one.
        nm.cancelAll();
        return shown.get(0);
    }

    @Test
    public void guestsNotificationReachesTheGuestsScreen() {
        signIn(1001);
        waitUntil("the start screen", () -> screen() instanceof StartFragment && !activity.progress.isShowing());
        push(1);
        waitUntil("the question", () -> "У вас появились новые гости. Показать их?".equals(dialogMessage()));
        press(YES);
        waitUntil("the guests", () -> screen() instanceof FansFragment && guests() != null && guests().getItemCount() > 0);
        waitUntil("the guests loaded", () -> !activity.progress.isShowing());

        // with the guests screen open a notification refreshes it without asking
        RecyclerView.Adapter before = guests();
        // A refresh replaces the list's adapter, so a different instance from the one saved above
        // shows that the refresh happened.
        Notification n = push(1);
        waitUntil("the refresh", () -> guests() != before && !activity.progress.isShowing());
        assertNull(dialog());

        // a tap on it: the system starts OneSignal's activity from the notification
        RecyclerView.Adapter shown = guests();
        // The intent saved in the notification's content PendingIntent is what the system would
        // start on a tap.
        Robolectric.buildActivity(NotificationOpenedActivity.class, shadowOf(n.contentIntent).getSavedIntent()).create();
        waitUntil("the refresh after the tap", () -> guests() != shown && !activity.progress.isShowing());
        Intent forward = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forward.getComponent().getClassName());
        // The mask isolates one flag: MainActivity must be started with
        // FLAG_ACTIVITY_REORDER_TO_FRONT set.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, forward.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    @Test
    public void notificationWithoutDataChangesNothing() {
        signIn(1001);
        waitUntil("the start screen", () -> screen() instanceof StartFragment && !activity.progress.isShowing());
        Notification n = push(null);
        Robolectric.buildActivity(NotificationOpenedActivity.class, shadowOf(n.contentIntent).getSavedIntent()).create();
        idle();
        // Neither the receipt nor the tap shows a dialog or leaves the start screen.
        assertNull(dialog());
        assertTrue(screen() instanceof StartFragment);
        // the push service logs what the received handler throws while it shows the notification
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().noneMatch(l -> l.throwable instanceof NullPointerException));
    }
}
