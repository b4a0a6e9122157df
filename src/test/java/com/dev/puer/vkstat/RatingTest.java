/*
 * Checks the rating tab against the stub servers. It covers the user's place among the ranked
 * users, the order and captions of paid and ranked rows, and refreshing the top after another user
 * buys a paid place. It also covers the photo tab, and recording a viewer who opens a ranked
 * user's page as that user's top guest. The user's rating reaches the backend only after sign-in,
 * so tests wait for it with the clock running before opening the top. Rows are read as pipe-joined
 * captions, so one assertEquals checks a whole row.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.puer.vkstat.Fragments.FansFragment;
import com.dev.puer.vkstat.Fragments.RatingFragment;
import com.dev.puer.vkstat.Fragments.TopRatingFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A 2000dp tall screen lets the list bind all its rows at once. row() looks holders up by adapter
 * position and finds none for rows off screen.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class RatingTest extends AppTest {

    @Before
    public void resetRating() {
        // The static rating outlives an activity, and the waits compare it with the backend's
        // value.
        MainActivity.rating = 0;
    }

    // lets the clock run (the start screen loads the guests 2 s after the balance)
    private static void waitRunning(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll advances the main looper clock by 100 ms, so delayed posts run while
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    private RecyclerView openTop() {
        // Index 3 is the rating tab; the wait covers the list filling after the top loads.
        activity.selectTab(3);
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_top);
        waitUntil("the top list", () -> list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws if no holder is bound at that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position) {
        // Joins name, city, age or place caption, place number and rating, each followed by |, so
        // an empty caption gives ||.
        String s = "";
        for (int id : new int[]{R.id.textName, R.id.txtCity, R.id.number_of_top, R.id.txtTopPlace, R.id.txtRating})
            s += ((TextView) row(list, position).findViewById(id)).getText() + "|";
        return s;
    }

    private static int icon(RecyclerView list, int position, int id) {
        // Returns the resource id the row's drawable was created from.
        return shadowOf(((ImageView) row(list, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int age(String bdate) {
        LocalDate b = LocalDate.parse(bdate), t = LocalDate.now();
        // a year changes within a day or two of the birthday (ms between the dates versus calendar years)
        int a = Period.between(b, t.minusDays(2)).getYears();
        // -1 tells callers to skip the age check. It occurs only when two days before today and
        // two days after today give different ages.
        return a == Period.between(b, t.plusDays(2)).getYears() ? a : -1;
    }

    private void tap(RecyclerView list, int position) {
        View r = row(list, position);
        float x = r.getX() + r.getWidth() / 2f, y = r.getY() + r.getHeight() / 2f;
        // A down and an up at the row's centre, 10 ms apart, form a tap on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private String openedPage() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Action and URI of the page the tap opened, taken from the activity's started intents.
        return i.getAction() + " " + i.getData();
    }

    @Test
    public void placeAndListOrder() throws Exception {
        signIn(1001);
        // 23 = the sample user's gifts, friends and followers; the guests add their activity
        waitRunning("the rating with the guests", () -> MainActivity.rating > 23
                && Integer.valueOf(MainActivity.rating).equals(servers.backend().rating("1001")));
        servers.vk().user("1003").remove("city"); // a VK profile without a city keeps the top's own
        RecyclerView list = openTop();
        int place = 1;
        // The place is one more than the number of these ten ratings above the user's, out of the
        // ten plus the user. For example, a rating of 100 has six above it and gives place 7.
        for (int r : new int[]{120, 340, 85, 510, 47, 230, 150, 60, 275, 95}) if (r > MainActivity.rating) place++;
        waitUntil("the place", () -> text(R.id.txtMyRating).startsWith("Ваше место"));
        assertEquals("Ваше место в топе: " + place + " из 11", text(R.id.txtMyRating));
        // 1001 gets no premium toast, unlike 1003 in the second test.
        assertNotEquals("Вы премиум списке!", ShadowToast.getTextOfLatestToast());

        // the paid top (newest first), then the top by rating with three medals, then numbered places
        int a = age("1998-06-15"), b = age("1989-02-02");
        // Rows 0 to 2 are the paid top with ages; an age check is skipped near that birthday.
        if (a >= 0) assertEquals("Ольга Соколова|Москва|Возраст: " + a + "||510|", rowText(list, 0));
        assertEquals("Наталья Козлова|Москва|Возраст: Не определен||150|", rowText(list, 1));
        if (b >= 0) assertEquals("Сергей Лебедев|Екатеринбург|Возраст: " + b + "||230|", rowText(list, 2));
        // Rows 3 to 5 carry medal icons instead of a place caption, and from row 6 on the places
        // are numbered, starting at 4.
        assertEquals("Ольга Соколова|Москва|||510|", rowText(list, 3));
        assertEquals("Мария Кузнецова|Санкт-Петербург|||340|", rowText(list, 4));
        assertEquals("Татьяна Морозова|Краснодар|||275|", rowText(list, 5));
        assertEquals("Сергей Лебедев|Екатеринбург|Место в топе: |4|230|", rowText(list, 6));
        assertEquals("Наталья Козлова|Москва|Место в топе: |5|150|", rowText(list, 7));
        // Three paid rows plus the eleven ranked users make 14.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_os_ios, icon(list, 4, R.id.imgOS));
        assertEquals(R.drawable.ic_os_android, icon(list, 5, R.id.imgOS));
        assertEquals(R.drawable.ic_first, icon(list, 3, R.id.imgTopPlace));
        // a holder recycled from a numbered row, bound to a medal row, loses its place caption
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(7);
        // Binding holder 7 to position 3 must clear the caption; binding it back to 7 restores the
        // list.
        list.getAdapter().bindViewHolder(recycled, 3);
        assertEquals("", ((TextView) recycled.itemView.findViewById(R.id.number_of_top)).getText().toString());
        list.getAdapter().bindViewHolder(recycled, 7);

        // another user buys a place in the paid top; pulling the list down shows it
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("vkstat.backend") + "set_premium/top")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"user_vk_id\":1010,\"rating\":275}")).build()).execute().close();
        // The purchase above went straight to the stub backend, whose base URL is a system
        // property; refreshing the top child fragment reloads the list.
        RatingFragment rating = (RatingFragment) screen();
        ((TopRatingFragment) rating.getChildFragmentManager().findFragmentById(R.id.rating_container)).onRefresh();
        // The new purchase shows first, and Наталья Козлова moves from row 1 to row 2.
        waitUntil("the new paid top", () -> rowText(list, 0).startsWith("Татьяна Морозова"));
        assertTrue(rowText(list, 2).startsWith("Наталья Козлова"));

        // a refresh the server refuses, or that fails, ends the spinner
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipetop);
        TopRatingFragment top = (TopRatingFragment) rating.getChildFragmentManager().findFragmentById(R.id.rating_container);
        // An error object makes the top request return that error, shown as ОШИБКА! plus its
        // message. With null the request fails and the fixed failure message shows.
        servers.backend().refuse("all_rating_user_vk", new Gson().fromJson("{\"error\":\"нет топа\"}", JsonObject.class));
        // setRefreshing(true) shows the spinner a pull would show, and each outcome must hide it.
        pull.setRefreshing(true);
        top.onRefresh();
        waitUntil("the refusal", () -> "ОШИБКА! нет топа".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
        servers.backend().refuse("all_rating_user_vk", null);
        pull.setRefreshing(true);
        top.onRefresh();
        waitUntil("the failure", () -> "ОШИБКА! Не удалось получить ТОП-рейтинг!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());

        // the photo tab: the user's own photos with their likes
        ((TabLayout) rating.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        RecyclerView photos = activity.findViewById(R.id.album_recycler);
        // Rows may be laid out in any order, so the likes are compared as a set.
        waitUntil("the photos", () -> photos.getChildCount() == 4);
        HashSet<String> likes = new HashSet<>();
        for (int i = 0; i < 4; i++) likes.add(((TextView) photos.getChildAt(i).findViewById(R.id.album_likes)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("♥ 5", "♥ 12", "♥ 0", "♥ 7")), likes);
    }

    @Test
    public void tapRecordsTheViewerAsAGuest() {
        signIn(1005);
        waitRunning("the viewer's rating", () -> servers.backend().rating("1005") > 0);
        RecyclerView list = openTop();
        tap(list, 0);
        // Tapping a row opens that user's VK page, and row 0 is the viewer's own.
        assertEquals(Intent.ACTION_VIEW + " https://vk.com/id1005", openedPage());
        tap(list, 4);
        assertEquals(Intent.ACTION_VIEW + " https://vk.com/id1003", openedPage());
        // Opening the page of 1003 stores 1005 as the only top guest of 1003, while opening one's
        // own page stores nothing.
        waitUntil("the recorded guest", () -> !servers.backend().topGuests("1003").isEmpty());
        assertEquals(1, servers.backend().topGuests("1003").size());
        assertEquals("1005", servers.backend().topGuests("1003").get(0).get("id").getAsString());
        assertTrue(servers.backend().topGuests("1005").isEmpty());

        activity.findViewById(R.id.logout_button).performClick();
        press(YES);
        signIn(1003);
        openTop();
        waitUntil("the premium message", () -> "Вы премиум списке!".equals(ShadowToast.getTextOfLatestToast()));
        // the first load stores the guests; the guests' pull-to-refresh then takes the top guests too
        waitRunning("the first guests stored", () -> servers.backend().guests("1003") != null);
        // The refresh is issued only after the first load has stored the guests of 1003, since the
        // refresh adds the top guests to them.
        activity.selectTab(1);
        idle();
        RecyclerView guests = activity.findViewById(R.id.recycler_view_fans);
        ((FansFragment) screen()).onRefresh();
        // Waits for the named top guest's row to appear in the refreshed guests list.
        waitRunning("the top guest among the guests", () -> {
            for (int i = 0; i < guests.getChildCount(); i++)
                if ("Ольга Соколова".equals(((TextView) guests.getChildAt(i).findViewById(R.id.textName)).getText().toString())) return true;
            return false;
        });
    }
}
