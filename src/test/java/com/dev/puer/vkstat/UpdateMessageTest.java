/*
 * Checks the backend's update message for version "1". A first message alone shows a dialog whose
 * YES opens the app's store page, or shows a toast when no app can open that link. A non-empty
 * second message takes precedence and shows as a toast, with no dialog.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpdateMessageTest extends AppTest {

    @Test
    public void firstMessageOpensTheStoreSecondIsAToast() {
        servers.backend().setUpdateMessage("1", "Доступна новая версия", "");
        startApp();
        waitUntil("the update dialog", () -> "Доступна новая версия".equals(dialogMessage()));
        press(YES);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dev.puer.vkstat", store.getDataString());

        // with no store app the tap says so
        shadowOf(activity.getApplication()).checkActivities(true);
        startApp();
        waitUntil("the update dialog", () -> "Доступна новая версия".equals(dialogMessage()));
        press(YES);
        assertEquals("Нет подходящего приложения для открытия ссылки", ShadowToast.getTextOfLatestToast());
        // Turned off again, so the remaining startApp call opens activities as before.
        shadowOf(activity.getApplication()).checkActivities(false);

        // a second message wins over the first and comes as a toast
        servers.backend().setUpdateMessage("1", "Доступна новая версия", "Сервис работает с перебоями");
        startApp();
        waitUntil("the toast", () -> "Сервис работает с перебоями".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialog());
    }
}
