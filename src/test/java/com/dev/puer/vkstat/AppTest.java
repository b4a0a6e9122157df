package com.dev.puer.vkstat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dev.puer.vkstat.helpers.GuestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import replacements.Replacements;

/** Runs the app from its start against the replacement servers; the run plays VK's sign-in part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Replacements servers;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServers() throws Exception {
        servers = Replacements.start();
        Field instance = GuestBuilder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the host installs the manifest's content providers at process start
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dev.puer.vkstat.com.squareup.picasso");
    }

    @After
    public void signOutOfVk() throws Exception {
        if (activity != null) activity.finish(); // answers still on their way find it finishing
        VKSdk.logout();
        // The process ends here, and its Picasso with it. Kept for the next test, a load still running when the run
        // empties the loopers' queues and sets its clock back would lose (or hold back) its "decoded" record and
        // report "transformed" first: Picasso's statistics thread then divides by a decoded count of 0 and dies.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) picasso.shutdown();
    }

    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Starts the app signed out and signs in as the data file's user through VK's answer. */
    protected MainActivity signIn(int vkId) {
        startApp();
        activity.findViewById(R.id.login_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        VKServiceActivity vk = Robolectric.buildActivity(VKServiceActivity.class, login.intent).setup().get();
        // VK's token requires HTTPS unless the app asked for the "nohttps" right
        String https = login.intent.getStringArrayListExtra("arg2").contains("nohttps") ? "0" : "1";
        vk.onActivityResultPublic(login.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("extra-token-data", "access_token=token" + vkId + "&expires_in=0&user_id=" + vkId + "&https_required=" + https));
        shadowOf(activity).receiveResult(login.intent, shadowOf(vk).getResultCode(), shadowOf(vk).getResultIntent());
        return activity;
    }

    /** Lets the start finish: the start balance, then (two seconds later on the app's clock) the guests. */
    protected void awaitStart() {
        waitUntil("the start balance", () -> !activity.progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the guests", () -> !activity.progress.isShowing());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    protected static String dialogMessage() {
        AlertDialog d = dialog();
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static final int YES = DialogInterface.BUTTON_POSITIVE;
    protected static final int NO = DialogInterface.BUTTON_NEGATIVE;
    protected static final int OTHER = DialogInterface.BUTTON_NEUTRAL;
}
