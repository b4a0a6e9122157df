/*
 * Drives the promotion tab end to end through MainActivity against AppTest's stub servers. A user
 * sees other users' promoted photos and earns a coin for each new one, and pays coins for
 * reactions that land in the photo owner's package. They can also read the history of reactions to
 * their own packages and buy a package for one of their photos. Helpers turn the screen's widgets
 * and the backend's stored packages into strings, so one assertEquals or contains covers a whole
 * list, and balances are checked both on screen and on the backend.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dev.puer.vkstat.Fragments.AboutPrFragment;
import com.dev.puer.vkstat.Fragments.ChosePhotoFragment;
import com.dev.puer.vkstat.Fragments.HistoryFragment;
import com.dev.puer.vkstat.Fragments.MonetsFragment;
import com.dev.puer.vkstat.Fragments.OrderPrFragment;
import com.dev.puer.vkstat.Fragments.PrFragment;
import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.Models.GuestForPackagePR;
import com.dev.puer.vkstat.Models.PRGuest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/** The "Пиар" tab: viewing photos for coins, reactions reaching the owner's history, ordering a package. */
public class PrTest extends AppTest {

    /**
     * MainActivity keeps the balance and its loaded flag in static fields that outlive an
     * activity. Without this reset, the balance wait in openPr could pass on a previous test's
     * value.
     */
    @Before
    public void resetStatics() {
        MainActivity.checkBalanceOk = false;
        MainActivity.balance = 0;
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /**
     * Signs in and waits until the start screen shows and the balance has loaded, then selects the
     * fifth tab. idle runs the posted fragment transaction before the screen is checked.
     */
    private void openPr(int vkId) {
        signIn(vkId);
        waitUntil("the start screen", () -> screen() instanceof StartFragment);
        waitUntil("the balance", () -> MainActivity.checkBalanceOk);
        awaitStart(); // the guests' progress dialog would otherwise cover the screen's own dialogs
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(4).select();
        idle();
        assertTrue(screen() instanceof PrFragment);
    }

    private void waitForPhotos() {
        waitUntil("the photos", () -> shown(R.id.photo_main_layout));
    }

    private void click(int id) {
        // A hidden or disabled button fails here, instead of performClick doing nothing and the
        // test failing later at an unrelated assertion.
        assertTrue(activity.findViewById(id).isShown() && activity.findViewById(id).isEnabled());
        activity.findViewById(id).performClick();
        idle();
    }

    private boolean shown(int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    private static String dialogTitle() {
        return ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * Lists every reaction stored in the owner's packages as guest_id:like, so a check such as
     * contains("1001:2") finds a reaction from user 1001 with like 2 in any of them.
     */
    private String guests(String owner) {
        StringBuilder s = new StringBuilder();
        for (JsonObject p : servers.backend().packages(owner))
            for (JsonElement g : p.getAsJsonArray("all_guest"))
                s.append(g.getAsJsonObject().get("guest_id")).append(':').append(g.getAsJsonObject().get("like")).append(' ');
        return s.toString();
    }

    /** The history list as the screen shows it: "package [name like-icon ...]" per group. */
    private String history() {
        ExpandableListView list = activity.findViewById(R.id.history_list);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        StringBuilder s = new StringBuilder();
        for (int g = 0; g < a.getGroupCount(); g++) {
            // A null convertView makes the adapter build a fresh row, so the text read is what
            // binding this group produces.
            View group = a.getGroupView(g, false, null, list);
            s.append(((TextView) group.findViewById(R.id.package_name)).getText()).append(" ")
                    .append(((TextView) group.findViewById(R.id.actions_made)).getText()).append(" [");
            for (int c = 0; c < a.getChildrenCount(g); c++)
                s.append(((TextView) a.getChildView(g, c, false, null, list).findViewById(R.id.action_name_text)).getText()).append(' ');
            s.append("] ");
        }
        return s.toString();
    }

    @Test
    public void viewingEarnsACoinPerNewPhoto() {
        servers.backend().setBalance("1001", 0);
        openPr(1001);
        // With no coins, the male variant of the promotion alert comes first; NO closes it and
        // leaves the photo page in place.
        assertEquals(activity.getString(R.string.alert_pr_text_boy), dialogMessage());
        press(NO);
        waitForPhotos();
        // 1001 is a man: the women's promoted photos, newest package first; the first one is counted as seen
        assertEquals("Татьяна", text(R.id.photo_name_text));
        assertEquals("Краснодар", text(R.id.photo_city_text));
        assertEquals("2", text(R.id.photo_count));
        waitUntil("the first coin", () -> text(R.id.howMoney).equals("1"));
        click(R.id.next_photo);
        assertEquals("Елена", text(R.id.photo_name_text));
        waitUntil("the second coin", () -> text(R.id.howMoney).equals("2"));
        // After the second coin the next button stays disabled for a time. Running the main looper
        // clock for six seconds lets it become enabled again, which click then checks.
        assertFalse(activity.findViewById(R.id.next_photo).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click(R.id.next_photo);
        assertEquals("Мария", text(R.id.photo_name_text));
        waitUntil("the third coin", () -> text(R.id.howMoney).equals("3"));
        assertEquals(3, servers.backend().balance("1001"));
        assertTrue(shown(R.id.no_photo));
        assertFalse(shown(R.id.next_photo));

        // a super (2 coins) on Мария's photo; back to Елена, whose photo gives no second coin; a wink needs 3
        click(R.id.photo_super_btn);
        // A super costs two coins, so 3 - 2 = 1, and the backend stores it in the package of 1003
        // with like 2.
        waitUntil("the super paid", () -> text(R.id.howMoney).equals("1"));
        assertTrue(guests("1003").contains("1001:2"));
        ((ViewPager) activity.findViewById(R.id.photo_pager)).setCurrentItem(1);
        idle();
        // Page 1 of the pager is Елена's photo, which already earned its coin when first shown. A
        // wink costs three coins and only one is left, so the purchase prompt appears; OTHER leads
        // to the coin shop, and neither the balance nor Елена's package changes.
        click(R.id.photo_wink_btn);
        assertEquals("Нужно купить монеты, чтобы ставить эмоции!", dialogMessage());
        press(OTHER);
        assertTrue(screen() instanceof MonetsFragment);
        assertEquals(1, servers.backend().balance("1001"));
        assertFalse(guests("1006").contains("1001:"));
    }

    @Test
    public void winkReachesTheOwnersHistory() {
        openPr(1001);
        press(NO);
        waitForPhotos();
        assertEquals("Татьяна", text(R.id.photo_name_text));
        // 51 is the stub's starting balance plus the first photo's coin; the wink then takes
        // three, leaving 48.
        waitUntil("the coin", () -> text(R.id.howMoney).equals("51"));
        click(R.id.photo_wink_btn);
        waitUntil("the wink paid", () -> text(R.id.howMoney).equals("48"));
        // The wink is stored in the package of 1010 with like 3.
        assertTrue(guests("1010").contains("1001:3"));
        activity.findViewById(R.id.logout_button).performClick();
        press(YES);
        // Logging out and destroying the controller ends 1001's session before Татьяна signs in.
        controller.pause().stop().destroy();

        // Татьяна starts the app
        MainActivity.checkBalanceOk = false;
        servers.backend().setBalance("1010", 0);
        // openPr waits for checkBalanceOk, which is reset above because 1001's session left it
        // true.
        openPr(1010);
        ((TabLayout) screen().getView().findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        // Her package's group lists both senders of reactions; the check polls because the history
        // only fills after the tab is selected.
        waitUntil("her history", () -> shown(R.id.history_list) && history().equals("Платинум 601 [Алексей Иван ] "));
    }

    @Test
    public void historyDatesAndState() {
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        // The first package of user 1001 on the backend. Its first two reactions get dates in Unix
        // seconds before the app loads them.
        JsonArray own = servers.backend().packages("1001").get(0).getAsJsonArray("all_guest");
        own.get(0).getAsJsonObject().addProperty("dates", monthAgo.getTimeInMillis() / 1000);
        // 86400 seconds back from now is a day ago, which the row shows as Вчера.
        own.get(1).getAsJsonObject().addProperty("dates", System.currentTimeMillis() / 1000 - 86400);
        openPr(1001);
        press(NO);
        waitForPhotos();
        ((TabLayout) screen().getView().findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        waitUntil("the history", () -> shown(R.id.history_list) && history().equals("Стандарт 200 [Анна Наталья ] "));
        ExpandableListView list = activity.findViewById(R.id.history_list);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // the same day of another month shows the date, yesterday "Вчера"
        assertEquals(DateFormat.format("dd.MM.yyyy", monthAgo).toString(),
                ((TextView) a.getChildView(0, 0, false, null, list).findViewById(R.id.action_date)).getText().toString());
        assertEquals("Вчера", ((TextView) a.getChildView(0, 1, false, null, list).findViewById(R.id.action_date)).getText().toString());
        // The group item is the package's PRGuest, of type 1, and the second child is the reaction
        // from guest 1008.
        assertEquals(1, ((PRGuest) a.getGroup(0)).getType());
        assertEquals(1008, ((GuestForPackagePR) a.getChild(0, 1)).getGuest_id());
        // drawing the rows changes no data
        int[] changes = {0};
        // The one-element array lets the anonymous observer count calls into a local that the test
        // then reads.
        a.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        list.expandGroup(0);
        // Expanding the group and running the looper for a second lets the list draw the child
        // rows; any data-change notice raised while binding would increase the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, changes[0]);

        // the photo cards went with the photo page
        for (Fragment f : screen().getChildFragmentManager().getFragments()) assertTrue(f instanceof HistoryFragment);
    }

    @Test
    public void orderAPackage() {
        servers.backend().setBalance("1001", 300);
        openPr(1001);
        waitForPhotos();
        // 300 plus the first photo's coin gives 301. The dialog still open from openPr leads to
        // the package description on YES.
        waitUntil("the coin", () -> MainActivity.balance == 301);
        press(YES);
        assertTrue(screen() instanceof AboutPrFragment);
        click(R.id.back_button_order);
        assertTrue(screen() instanceof PrFragment);
        click(R.id.plus_pr_btn);
        click(R.id.about_pr_order_btn);
        assertTrue(screen() instanceof OrderPrFragment);
        assertEquals("301", text(R.id.howMoney3));
        click(R.id.order_package_gold);
        // The gold package costs more than 301 coins; the standard one opens photo selection.
        assertEquals("У вас недостаточно монет для этого заказа!", dialogMessage());
        press(YES);
        click(R.id.order_package_standart);
        assertTrue(screen() instanceof ChosePhotoFragment);
        click(R.id.back_button_browse_photo);
        assertTrue(screen() instanceof OrderPrFragment);
        click(R.id.order_package_standart);

        RecyclerView photos = activity.findViewById(R.id.recycler_view1);
        // Measuring and laying out the list at a fixed 480 by 800 makes it create its rows, so the
        // third one can be touched; four of the user's photos are listed.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 480, 800);
        assertEquals(4, photos.getChildCount());
        View item = photos.getChildAt(2);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on the third photo.
        photos.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals("Купить пиар для этого фото?", dialogTitle());
        press(YES);
        waitUntil("the purchase", () -> dialog() != null);
        assertEquals("Ваша покупка прошла успешно", dialogTitle());
        press(YES);
        assertTrue(screen() instanceof PrFragment);
        // The bought package appears as a second standard group with no reactions yet.
        waitUntil("the new package in the history", () -> shown(R.id.history_list) && history().equals("Стандарт 200 [Анна Наталья ] Стандарт 0 [] "));
        JsonObject bought = servers.backend().packages("1001").get(1);
        // The tapped third photo's link and type 1 are stored. The standard package cost 200
        // coins: 301 - 200 = 101.
        assertEquals("http://vk.com/img/p3.png", bought.get("photo_link").getAsString());
        assertEquals(1, bought.get("type_pr").getAsInt());
        assertEquals(101, servers.backend().balance("1001"));
        waitUntil("the balance shown", () -> text(R.id.txtHowMoney2).equals("101"));
    }
}
