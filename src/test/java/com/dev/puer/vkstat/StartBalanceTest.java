/*
 * Checks how the start balance request gates the app. For user 1001 the backend has a balance, so
 * checkBalanceOk is set and the guests load about two seconds later. User 1008 has none, so an
 * error dialog appears. Every paid entry point then shows the unavailable toast instead of
 * opening. The static checkBalanceOk is shared across tests, so it is reset before each one.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dev.puer.vkstat.Fragments.PrFragment;
import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start balance (get_balance) opens the guests and the paid parts, or leaves them unavailable. */
public class StartBalanceTest extends AppTest {

    private static final String UNAVAILABLE = "Приносим свои извинения, сервис временно недоступен."
            + " На данный момент функционал приложения частично ограничен.";

    @Before
    public void noBalanceYet() {
        // The flag is static and would otherwise carry a true value over from an earlier test.
        MainActivity.checkBalanceOk = false;
    }

    private int guests() {
        return MainActivity.realm.where(GuestsRealmModel.class).findAll().size();
    }

    @Test
    public void startBalanceSetsTrialFlagAndLoadsGuests() {
        signIn(1001);
        // The progress dialog closing marks the balance call as answered.
        waitUntil("the start balance", () -> !activity.progress.isShowing());
        assertTrue(MainActivity.checkBalanceOk);
        assertFalse(SettingsHelper.getInstance().getRobolikerPreview()); // unset, it reads "used"
        assertEquals("50", text(R.id.txtHowMoney));
        // The guests load later, so the store holds none yet.
        assertEquals(0, guests());

        // Advances the main looper past the two-second delay before the guests load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the guests", () -> !activity.progress.isShowing());
        assertTrue(guests() > 0);
        assertNotNull(MainActivity.realm.where(GuestsRealmModel.class).findAll().get(0).getFirstName());
        // A non-null entry means the app sent its guests to the backend through setGuests.
        assertNotNull(servers.backend().guests("1001"));

        // With the balance loaded, tab 4 opens the promotion screen; the failing test checks that
        // the same tap is refused.
        activity.selectTab(4);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof PrFragment);
    }

    @Test
    public void failedBalanceLeavesPaidPartsUnavailable() {
        signIn(1008); // the backend holds no balance for this user: get_balance answers an error
        waitUntil("the start balance", () -> dialog() != null);
        assertEquals("Не удалось загрузить пользовательские данные!\nПроверьте соединение с интернетом и попробуйте еще!", dialogMessage());
        press(YES);
        // The guests still load and reach the backend after the balance failed.
        waitUntil("the guests", () -> !activity.progress.isShowing() && servers.backend().guests("1008") != null);
        assertFalse(MainActivity.checkBalanceOk);

        activity.selectTab(4);
        idle();
        // Refused: a toast shows and the start screen stays.
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof StartFragment);

        activity.selectTab(3);
        idle();
        // Reset before the click, so the toast checked below can only come from it.
        ShadowToast.reset();
        activity.findViewById(R.id.btnAddTopPay).performClick();
        assertNull(dialog());
        assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());

        // Switching to tab 0 and back to tab 1 reopens the access dialog, so each pass tests one
        // of its buttons on a fresh dialog.
        for (int button : new int[]{YES, OTHER}) { // "Получить доступ на сутки", "Полная версия"
            ShadowToast.reset();
            activity.selectTab(0);
            idle();
            activity.selectTab(1);
            idle();
            assertTrue(dialogMessage().startsWith("Постоянный доступ к статистике"));
            press(button);
            assertNull(dialog());
            assertEquals(UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        }
    }
}
