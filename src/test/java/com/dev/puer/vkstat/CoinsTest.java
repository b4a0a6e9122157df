/*
 * Robolectric tests of paid features run through the app's UI against the replacement backend,
 * where 1001 starts with 50 coins. started signs in once and later relaunches the same user by
 * destroying and rebuilding the activity. IabHelper.setTestPurchasesPaid decides whether purchase
 * flows succeed and is reset after each test. The tests cover one-day access to guests and trap
 * visits, failed and paid purchases, and buying a place in the top list. Expected balances are
 * read straight from the backend.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;
import com.dev.puer.vkstat.Fragments.MonetsFragment;
import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Coins, one-day access, the full version and the paid top place, from the app's start. */
public class CoinsTest extends AppTest {

    @After
    public void unpaid() {
        // The switch is static, so resetting it keeps one test's paid setting from letting the
        // next test's purchases succeed.
        IabHelper.setTestPurchasesPaid(false);
    }

    private void started(int vkId) {
        // The first call signs in. Later calls take the old activity through pause, stop and
        // destroy before building a new one, as a relaunch of the signed-in app.
        if (activity == null) signIn(vkId);
        else {
            controller.pause().stop().destroy();
            startApp();
        }
        // Each start waits for the balance and then the guests, so no progress dialog is left over
        // the dialogs the test presses.
        awaitStart();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    private void openGuests() {
        // Passing through tab 0 makes the switch to tab 1 a fresh selection each time, so the
        // guests gate runs again.
        activity.selectTab(0);
        idle();
        activity.selectTab(1);
        idle();
    }

    private boolean blurred() {
        return activity.findViewById(R.id.blurFrame).getVisibility() == View.VISIBLE;
    }

    private String topName(int position) {
        RecyclerView.ViewHolder row = ((RecyclerView) activity.findViewById(R.id.recycler_view_top)).findViewHolderForAdapterPosition(position);
        // Null when the row at that adapter position has no laid-out holder.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.textName)).getText().toString();
    }

    /** The lock over the last of the five trap visits (without access only the first three are open). */
    private int lastTrapVisitLock() {
        // Tab 2 is the trap tab. The list is scrolled to the fifth visit, and its closeFrame
        // visibility is returned: VISIBLE when locked, INVISIBLE when open.
        activity.selectTab(2);
        waitUntil("the trap visits", () -> ((RecyclerView) activity.findViewById(R.id.recycler_view_jump)).getAdapter() != null);
        RecyclerView visits = activity.findViewById(R.id.recycler_view_jump);
        visits.scrollToPosition(4);
        // Advancing the main looper's clock by 100 ms lets the scroll's pending layout run before
        // the holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return visits.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.closeFrame).getVisibility();
    }

    @Test
    public void oneDayAccessOpensGuestsAndTrapForADay() {
        started(1001);
        openGuests(); // the trial: the list opens once
        assertFalse(blurred());
        // The backend must record the trial before the relaunch for the next start to read it as
        // used.
        waitUntil("the trial used", () -> servers.backend().previewUsed("1001"));
        started(1001);
        openGuests();
        assertTrue(blurred());
        assertTrue(dialogMessage().startsWith("Постоянный доступ к статистике посещений"));
        press(YES); // "Получить доступ на сутки"
        assertEquals("Желаете открыть доступ к гостям на сутки за 10 монет?\nНа Вашем счету: 50 монет.", dialogMessage());
        press(YES);
        waitUntil("the congratulation", () -> "Вам на сутки открыт доступ к Ловушке и гостям Вашей страницы!".equals(dialogMessage()));
        assertEquals(40, servers.backend().balance("1001"));
        press(YES);
        assertFalse(blurred());
        assertEquals(View.INVISIBLE, lastTrapVisitLock());

        // a day later the next start closes them; with too few coins the server refuses and nothing opens
        SettingsHelper.getInstance().setOneDayTime(SettingsHelper.getInstance().getOneDayTime() - 24 * 3600 * 1000L);
        // The stored open time was moved back 86,400,000 ms (24 × 3600 × 1000, computed as long),
        // so this start treats the day as over and relocks the last visit.
        started(1001);
        assertEquals(View.VISIBLE, lastTrapVisitLock());
        openGuests();
        assertTrue(blurred());
        // The balance drops to 5, below the price of 10, before the two confirmations. The
        // server's refusal text appears as a toast, and the one-day flag stays off.
        servers.backend().setBalance("1001", 5);
        press(YES);
        press(YES);
        waitUntil("the refusal", () -> "balance limited".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SettingsHelper.getInstance().isOneDayOpen());
        assertTrue(blurred());
    }

    @Test
    public void unpaidPurchasesChangeNothingPaidCoinsAreCredited() {
        started(1002); // trial used, no coins
        openGuests();
        press(OTHER); // "Полная версия"
        assertEquals("Желаете преобрести полную версию приложения?", dialogMessage());
        press(YES);
        // Test purchases are unpaid, so the flow reports failure: BillingHelper shows its toast
        // and the full flag stays false.
        assertEquals("Покупка не состоялась", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingsHelper.getInstance().isFull());
        openGuests();
        assertTrue(blurred());
        press(NO); // "Отказаться"
        // Refusing the offer leaves the guests tab for the start screen.
        assertTrue(screen() instanceof StartFragment);

        openGuests();
        press(YES);
        press(OTHER); // "Купить монеты"
        assertTrue(screen() instanceof MonetsFragment);
        assertEquals("0", text(R.id.moneyInMoney));
        // Clearing the toasts makes the check below see only this click's toast.
        ShadowToast.reset();
        activity.findViewById(R.id.butmoney100).performClick();
        assertEquals("Покупка не состоялась", ShadowToast.getTextOfLatestToast());
        // A failed coin purchase leaves the backend balance at 0.
        assertEquals(0, servers.backend().balance("1002"));

        IabHelper.setTestPurchasesPaid(true);
        activity.findViewById(R.id.butmoney1000).performClick();
        // With purchases paid, the 1000-coin button credits the backend. The shop view shows the
        // amount digit-grouped ("1 000"), while txtHowMoney shows it plain.
        waitUntil("the coins shown", () -> text(R.id.moneyInMoney).equals("1 000"));
        assertEquals(1000, servers.backend().balance("1002"));
        assertEquals("1000", text(R.id.txtHowMoney));
    }

    @Test
    public void thousandCoinsBuyAPlaceInTheTop() {
        started(1001);
        activity.selectTab(3);
        idle();
        activity.findViewById(R.id.btnAddTopPay).performClick();
        press(YES); // "Получить место в топе"
        assertEquals("На Вашем счету: 50 монет.", dialogMessage());
        press(YES); // "1000 монет"
        // 1000 coins exceed the 50 held, so the insufficient-coins dialog appears; its neutral
        // button leads to the coin shop.
        assertEquals("У вас недостаточно монет для этого заказа!", dialogMessage());
        press(OTHER); // "Купить"
        assertTrue(screen() instanceof MonetsFragment);

        // The backend balance is raised to 1200, and the top tab is reopened through tab 0 to get
        // a fresh selection.
        servers.backend().setBalance("1001", 1200);
        activity.selectTab(0);
        idle();
        activity.selectTab(3);
        idle();
        activity.findViewById(R.id.btnAddTopPay).performClick();
        press(YES);
        // The first YES reloads the balance, and the static MainActivity.balance must read 1200
        // before the 1000-coin choice is confirmed.
        waitUntil("the new balance", () -> MainActivity.balance == 1200);
        press(YES);
        // The first letter of TOP is the Cyrillic escape, so the comparison matches the dialog
        // character for character.
        waitUntil("the congratulation", () -> "Вы в \u0422OP списке!".equals(dialogMessage()));
        // 1200 − 1000 leaves 200, and 1001 heads the backend's paid top list.
        assertEquals(200, servers.backend().balance("1001"));
        assertEquals(Integer.valueOf(1001), servers.backend().paidTop().get(0));
        press(YES);
        // After the congratulation is closed, the top list reloads with the buyer's name at
        // position 0.
        waitUntil("the top list", () -> "Иван Петров".equals(topName(0)));
        assertEquals("Ольга Соколова", topName(1));
    }
}
