/*
 * Robolectric tests of how guests are built from 1001's notifications in the replacement data. A
 * build ends when the backend holds a new /setGuests body and the progress dialog is closed. That
 * body holds picked friends and suggestions plus every notified id under messages. The tests check
 * the counters stored in Realm, the numbers on the start screen, the rating saved to the backend,
 * the share post, pull-to-refresh on the guests tab, the trial and one-day gate over the list, and
 * a refused getGuests answer.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vk.sdk.dialogs.VKShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmResults;
import io.realm.Sort;

public class GuestsTest extends AppTest {

    /** sample.json's notifications of 1001 as the app counts them: id → likes, mentions, wall, comments, other, seconds ago. */
    private static final Map<Integer, int[]> NOTIFIED = new HashMap<>();
    static {
        // Each row lists an id, then likes, mentions, wall, comments, other, and seconds ago. For
        // example, 1004 has one comment from 3600 s ago.
        int[][] rows = {{1002, 1, 0, 0, 0, 0, 1800}, {1003, 1, 0, 0, 0, 0, 1800}, {1004, 0, 0, 0, 1, 0, 3600},
                {1008, 1, 0, 0, 0, 0, 7200}, {1012, 1, 0, 0, 0, 0, 7200}, {1007, 1, 0, 0, 0, 0, 7200}, {1009, 0, 1, 0, 0, 0, 14400},
                {1005, 0, 0, 1, 0, 0, 28800}, {1013, 0, 0, 0, 0, 1, 43200}, {1010, 0, 1, 0, 0, 0, 86400}, {1006, 0, 0, 0, 0, 1, 150000}};
        // Storing indices 1 to 6 makes index 0–4 the five counters and index 5 the age in seconds.
        for (int[] r : rows) NOTIFIED.put(r[0], Arrays.copyOfRange(r, 1, 7));
    }

    /**
     * waitForGuests compares this by identity, so a build counts only when the backend holds a
     * different body object than the last one seen.
     */
    private JsonObject lastSent;

    private static RealmResults<GuestsRealmModel> rows() {
        // Newest first by date, the order the list and the assertions follow.
        return MainActivity.realm.where(GuestsRealmModel.class).findAll().sort("date", Sort.DESCENDING);
    }

    private static String counters(GuestsRealmModel g) {
        return g.getLikes() + " " + g.getMentions() + " " + g.getWall() + " " + g.getComents() + " " + g.getOther();
    }

    private static String counters(int[] n) {
        return n[0] + " " + n[1] + " " + n[2] + " " + n[3] + " " + n[4];
    }

    private int number(int id) {
        String[] words = text(id).split(" ");
        // The number is the last word of the text, or the second-to-last for text_time, where one
        // more word follows the count.
        return Integer.parseInt(words[id == R.id.text_time ? words.length - 2 : words.length - 1]);
    }

    private static List<String> ids(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject().get("id").getAsString());
        return l;
    }

    private void tab(int i) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(i).select();
        idle();
    }

    /** A build is over when the backend holds a new /setGuests and the progress is closed. */
    private void waitForGuests() {
        waitUntil("the guests", () -> {
            JsonObject sent = servers.backend().guests("1001");
            // The build is not over while the backend still holds the last body seen or the
            // progress is still showing.
            if (sent == lastSent || activity.progress.isShowing()) return false;
            lastSent = sent;
            return true;
        });
    }

    /** Signs in; the start balance's answer opens the guests 2 s later. */
    private void signInAndBuild() {
        // Clearing the static flag first makes the wait see this sign-in's balance answer, not an
        // earlier one.
        MainActivity.checkBalanceOk = false;
        signIn(1001);
        waitUntil("the balance", () -> MainActivity.checkBalanceOk);
        // Advancing the main clock 2 s fires the delayed start of the guests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForGuests();
    }

    /** What the list shows, row by row: name and counters. */
    private List<String> shown() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_fans);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so every item is read, not
            // only those on screen.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            StringBuilder s = new StringBuilder();
            // Each row becomes its name followed by likes, mentions, wall, comments and others,
            // joined by spaces.
            for (int id : new int[]{R.id.textName, R.id.txtLike, R.id.txtMentions, R.id.txtWall, R.id.txtComments, R.id.txtOthers})
                s.append(s.length() > 0 ? " " : "").append(((TextView) h.itemView.findViewById(id)).getText());
            l.add(s.toString());
        }
        return l;
    }

    /** Pull-to-refresh on "Гости"; nothing is posted before the notification guests are in. */
    private void pull() throws InterruptedException {
        // Calls the fragment's refresh handler directly instead of swiping.
        activity.getFansFragment().onRefresh();
        // a task at a time: one idle() may also run the notifications' answer, and the stored rows pass unseen
        long end = System.currentTimeMillis() + 20000;
        // Three stored rows means the one picked friend and the two picked suggestions are in.
        while (rows().size() != 3) {
            assertTrue("timed out waiting for the stored friend and suggestions", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The 300 ms pause gives any early post time to reach the backend before the identity
        // check shows nothing new was sent.
        Thread.sleep(300);
        assertSame(lastSent, servers.backend().guests("1001"));
        waitForGuests();
    }

    @Test
    public void startNumbersGuestListAndShare() throws InterruptedException {
        signInAndBuild();
        // picks: one of the 4 friends seen within a day, two of the 3 suggestions seen within an hour
        JsonObject sent = lastSent.getAsJsonObject("guests");
        List<String> friend = ids(sent.getAsJsonArray("friends")), suggested = ids(sent.getAsJsonArray("suggestions"));
        // Exactly one friend is picked from the four candidates, and two distinct suggestions from
        // the three.
        assertEquals(1, friend.size());
        assertTrue(Arrays.asList("1002", "1007", "1003", "1004").containsAll(friend));
        assertEquals(2, suggested.stream().distinct().count());
        assertTrue(Arrays.asList("1008", "1012", "1009").containsAll(suggested));
        // Every notified id is sent under messages, in the table's order, newest notification
        // first.
        assertEquals("[1002, 1003, 1004, 1008, 1012, 1007, 1009, 1005, 1013, 1010, 1006]", ids(sent.getAsJsonArray("messages")).toString());
        // a picked id whose part arrived after its notifications keeps the pick's counters
        int likes = 0, comments = 0, other = 0;
        for (GuestsRealmModel g : rows()) {
            // A picked row carries the pick's counters "0 0 0 0 1", a single other activity; every
            // other row carries its table counters.
            boolean picked = g.getFrom() == 1 && (friend.contains("" + g.getId()) || suggested.contains("" + g.getId()));
            assertEquals(picked ? "0 0 0 0 1" : counters(NOTIFIED.get(g.getId())), counters(g));
            likes += g.getLikes();
            comments += g.getComents();
            // The "other" figure folds mentions and wall posts in with other activity.
            other += g.getOther() + g.getMentions() + g.getWall();
        }
        // One stored row per notified id gives 11.
        assertEquals(NOTIFIED.size(), rows().size());
        // The text_time figure is compared with the whole days between a fixed start date and
        // today, both taken at local midnight.
        long days = Duration.between(LocalDate.of(2012, 3, 4).atStartOfDay(ZoneId.systemDefault()),
                LocalDate.now().atStartOfDay(ZoneId.systemDefault())).toDays();
        int[] ids = {R.id.text_like, R.id.text_coments, R.id.text_other_active, R.id.text_all_guest, R.id.text_man, R.id.text_woman,
                R.id.text_gift, R.id.text_all, R.id.text_time, R.id.text_raiting};
        // After the build come 11 guests, 4 men, 7 women, 3 gifts and 6 + 14 = 20 in all. The
        // rating sums likes, comments, other, 3, 6 and 14.
        int[] expected = {likes, comments, other, 11, 4, 7, 3, 6 + 14, (int) days, likes + comments + other + 3 + 6 + 14};
        for (int i = 0; i < ids.length; i++) assertEquals(text(ids[i]), expected[i], number(ids[i]));
        // The backend must store the same rating the screen shows.
        waitUntil("the rating saved", () -> Integer.valueOf(expected[9]).equals(servers.backend().rating("1001")));

        activity.findViewById(R.id.share_fab).performClick();
        idle();
        VKShareDialog share = (VKShareDialog) activity.getSupportFragmentManager().findFragmentByTag("Shape");
        share.getDialog().findViewById(com.vk.sdk.R.id.sendButton).performClick();
        waitUntil("the post", () -> !servers.vk().posts().isEmpty());
        JsonObject post = servers.vk().posts().get(0);
        assertEquals("Мой рейтинг популярности! Взято из приложения \"Гости ВК\" для Android и IOS", post.get("message").getAsString());
        // The attachments are a photo owned by 1001 with a numeric id, followed by the app's store
        // page.
        assertTrue(post.get("attachments").getAsString().matches("photo1001_\\d+,https://play.google.com/store/apps/details\\?id=com.dev.puer.vkstat"));

        // on a refresh the stored picks come first and the notifications then update their rows
        tab(1);
        pull();
        List<String> list = shown();
        RealmResults<GuestsRealmModel> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            int[] n = NOTIFIED.get(rows.get(i).getId());
            // After a refresh every row, picks included, shows its table counters.
            assertEquals(rows.get(i).getFirstName() + " " + rows.get(i).getLastName() + " " + counters(n), list.get(i));
            // The date plus the age in seconds is the same for all rows. With 1002 at 1800 s and
            // 1004 at 3600 s, 1004's date is 1800 earlier.
            assertEquals(rows.get(0).getDate() + NOTIFIED.get(rows.get(0).getId())[5], rows.get(i).getDate() + n[5]);
        }
        assertEquals(NOTIFIED.size(), list.size());
        // The last row is 1006, the oldest at 150000 s, with one other activity.
        assertEquals("Елена Попова 0 0 0 0 1", list.get(10));
        pull();
        // A second refresh must give the identical list.
        assertEquals(list, shown());

        RecyclerView view = activity.findViewById(R.id.recycler_view_fans);
        View first = view.getChildAt(0);
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A tap at the centre of the first row opens the profile of the newest guest.
        assertEquals("https://vk.com/id" + rows().get(0).getId(), shadowOf(activity).getNextStartedActivity().getDataString());

        tab(0);
        // With picks now on their table counters: likes 5 (1002, 1003, 1008, 1012, 1007), comments
        // 1 (1004), and other 5 (two mentions, one wall, two other). The rating is 5 + 1 + 5 + 3 +
        // 6 + 14 = 34.
        int[] refreshed = {5, 1, 5, 11, 4, 7, 3, 20, (int) days, 34};
        for (int i = 0; i < ids.length; i++) assertEquals(text(ids[i]), refreshed[i], number(ids[i]));
        waitUntil("the rating saved", () -> Integer.valueOf(34).equals(servers.backend().rating("1001")));
    }

    @Test
    public void guestListGate() {
        signInAndBuild();
        tab(1);
        // On the trial the list opens with no blur and no dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.blurFrame).getVisibility());
        assertNull(dialog());
        assertEquals(11, shown().size());
        waitUntil("the trial reported", () -> servers.backend().previewUsed("1001"));

        // the start screen's pull reloads the user and the balance, which now tells the trial is used
        tab(0);
        // The flag is cleared before the start screen's refresh, so the wait sees the new balance
        // answer that reports the trial as used.
        MainActivity.checkBalanceOk = false;
        ((StartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main)).onRefresh();
        waitUntil("the balance", () -> MainActivity.checkBalanceOk);
        String offer = "Постоянный доступ к статистике посещений, а так же данные о переходах по ссылке-ловушке доступны в полной версии приложения.";
        tab(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blurFrame).getVisibility());
        assertEquals(offer, dialogMessage());
        press(YES);
        assertTrue(dialogMessage().startsWith("Желаете открыть доступ к гостям на сутки"));
        press(NO);
        // Tapping the blur after refusing the one-day offer returns to the start screen.
        activity.findViewById(R.id.blurFrame).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof StartFragment);

        tab(1);
        assertEquals(offer, dialogMessage());
        press(YES);
        // YES on the offer and YES on the one-day question buy the day; 50 − 10 leaves 40.
        press(YES);
        waitUntil("one day open", () -> "Вам на сутки открыт доступ к Ловушке и гостям Вашей страницы!".equals(dialogMessage()));
        assertEquals(40, servers.backend().balance("1001"));
        press(YES);
        assertEquals(View.GONE, activity.findViewById(R.id.blurFrame).getVisibility());
        assertEquals(11, shown().size());
    }

    @Test
    public void refusedGuestsCloseTheProgress() {
        signIn(1001);
        awaitStart();
        // The backend is set to refuse getGuests with status false. The refresh must then close
        // its progress and show a toast starting with code 0.
        servers.backend().refuse("getGuests", new Gson().fromJson("{\"status\":false,\"error\":\"нет гостей\"}", JsonObject.class));
        tab(1);
        activity.getFansFragment().onRefresh();
        // The progress appears synchronously on refresh, before any answer arrives.
        assertTrue(activity.progress.isShowing());
        waitUntil("the progress closed", () -> !activity.progress.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Код 0. Ошибка при обновлении гостей!"));
    }
}
