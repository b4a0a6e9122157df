/*
 * Robolectric tests of the trap tab on a 1200 dp tall screen, where all five visits of 1001 are
 * laid out as list children at once. openCatch selects the third tab and waits for the rows. row
 * renders a visible row as text for comparison, and tap sends a touch down and up into the list.
 * One test checks that the trial start opens every visit and that later starts open only three.
 * The other drives the link page's copy and share buttons.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The "Ловушка" tab: the trap link and who followed it (1001 has five recorded visits). */
@Config(qualifiers = "h1200dp")
public class CatchTest extends AppTest {

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view_jump);
    }

    private void openCatch() {
        // The tab is selected only once StartFragment holds the container. The second wait needs
        // exactly five bound children and a finished swipe refresh, so the rows read afterwards
        // are final.
        waitUntil("the start screen", () -> activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof StartFragment);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        waitUntil("the trap list", () -> list() != null && list().getChildCount() == 5
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_jump)).isRefreshing());
    }

    private String row(int i) {
        View v = list().getChildAt(i);
        // Gives "name, city, online state", with ", locked" added while the row's closeFrame is
        // visible.
        return ((TextView) v.findViewById(R.id.textName)).getText() + ", " + ((TextView) v.findViewById(R.id.txtCity)).getText()
                + ", " + ((TextView) v.findViewById(R.id.isOnline)).getText()
                + (v.findViewById(R.id.closeFrame).getVisibility() == View.VISIBLE ? ", locked" : "");
    }

    private void tap(int i) {
        View v = list().getChildAt(i);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, 5 px inside the row's top-left corner, reach the row
        // through the RecyclerView's own touch dispatch, as a finger would.
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getLeft() + 5, v.getTop() + 5, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getLeft() + 5, v.getTop() + 5, 0));
        idle();
    }

    @Test
    public void trialOpensAllOnceThenOnlyThreeOpen() {
        signIn(1001);
        waitUntil("the balance", () -> !SettingsHelper.getInstance().getRobolikerPreview());
        openCatch();
        String[] rows = {"Анна Смирнова, Город: Москва, (online)", "Алексей Новиков, Город: Самара, (offline)",
                "Павел Васильев, Город: Воронеж, (offline)", "Ольга Соколова, Город: Москва, (offline)",
                "Юлия Соловьёва, Город: Санкт-Петербург, (online)"};
        for (int i = 0; i < 5; i++) assertEquals(rows[i], row(i));
        // The backend must record the trial before the restart, or the next balance would not
        // report it as used.
        waitUntil("the trial recorded", () -> servers.backend().previewUsed("1001"));
        tap(4);
        // Tapping an open row starts a view intent for that person's profile page, here id 1012
        // for the fifth row.
        assertEquals("https://vk.com/id1012", shadowOf(activity).getNextStartedActivity().getDataString());

        startApp(); // the next start reads the used trial with the balance
        waitUntil("the balance", () -> SettingsHelper.getInstance().getRobolikerPreview());
        awaitStart(); // the guests' progress dialog would otherwise cover the purchase dialog
        openCatch();
        // After the trial only the first three rows stay open, so rows 3 and 4 expect the lock
        // marker.
        for (int i = 0; i < 5; i++) assertEquals(rows[i] + (i < 3 ? "" : ", locked"), row(i));
        tap(2);
        assertEquals("https://vk.com/id1013", shadowOf(activity).getNextStartedActivity().getDataString());
        // Clearing the queue makes the null check below prove that tap(3) started nothing, instead
        // of finding an intent left from tap(2).
        shadowOf(activity).clearNextStartedActivities();
        tap(3);
        // A locked row opens the full-version offer dialog instead of a profile.
        assertTrue(dialogMessage().startsWith("Постоянный доступ к статистике посещений"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkPageCopiesAndSharesTheTrapLink() {
        signIn(1001);
        openCatch();
        // The link page is the second inner tab of the catch fragment; selecting it hides the
        // visit list.
        activity.getCatchFragment().getAllTabs().getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.link_frame).getVisibility());
        assertFalse(activity.findViewById(R.id.jump_frame).isShown());
        // The shown link is a shortened form. The copy button puts the unshortened ref link with
        // the id 1001 on the clipboard.
        assertTrue(text(R.id.txtLink).startsWith("https://vk.cc/"));

        activity.findViewById(R.id.butCopyLink).performClick();
        assertEquals("http://vk.com/app?ref=1001", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // Confirming the dialog that follows the copy opens VK's contacts edit page.
        press(YES);
        assertEquals("https://vk.com/edit?act=contacts", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.butLinkWall).performClick();
        // After NO, the share dialog fragment tagged "Shape" is shown, and its send button posts
        // to the VK replacement.
        press(NO);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Shape")).getDialog()
                .findViewById(com.vk.sdk.R.id.sendButton).performClick();
        // The VK replacement marking 1001 offline is the wait condition before the recorded posts
        // are read. The first post must carry the ref link as its attachment.
        waitUntil("the account offline", () -> servers.vk().offline("1001"));
        assertEquals("http://vk.com/app?ref=1001", servers.vk().posts().get(0).get("attachments").getAsString());
    }
}
