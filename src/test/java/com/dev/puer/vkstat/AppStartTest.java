/*
 * Robolectric test of a signed-out start. It checks the authorization title, the login button, and
 * LoginFragment in the main container. It then checks five tabs whose custom views show the
 * expected labels in order.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.dev.puer.vkstat.Fragments.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void signedOutStartShowsLoginAndTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Авторизация", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(activity.findViewById(R.id.login_button));
        assertEquals(LoginFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.container_main).getClass());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] labels = {"Активность", "Гости", "Ловушка", "Рейтинг", "Пиар"};
        // The count is checked first, so a missing tab fails here instead of as a null tab inside
        // the loop.
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
    }
}
