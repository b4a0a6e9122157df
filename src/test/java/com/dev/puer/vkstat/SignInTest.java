/*
 * Drives the app through signing in as sample user 1001, signing out, and losing the VK session.
 * Each test signs in with the inherited signIn, then polls with waitUntil, because the app
 * finishes its work asynchronously. The checks span the settings singleton, the static
 * MainActivity.realm store, the VK SDK's token and the replacement servers, so one sign-in is seen
 * from several sides. Sign-out is expected to undo each of these.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dev.puer.vkstat.Fragments.LoginFragment;
import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.onesignal.OneSignal;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class SignInTest extends AppTest {

    /**
     * The fragment now in the main container; the tests tell which screen shows by its class.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void signInThenOut() throws Exception {
        // the push service keeps the subscription state it read first in this JVM
        Field state = OneSignal.class.getDeclaredField("currentSubscriptionState");
        state.setAccessible(true);
        // The field is static, so null serves as the target, and emptying it keeps an earlier
        // test's cached state from hiding the player id stored next.
        state.set(null, null);
        // the push service has given this device its user id
        RuntimeEnvironment.getApplication().getSharedPreferences("OneSignal", 0).edit()
                .putString("GT_PLAYER_ID", "push-1001").commit();
        // The player id stored above is what the backend must later list among user 1001's
        // devices.
        signIn(1001);
        waitUntil("the start screen", () -> screen() instanceof StartFragment);
        waitUntil("the device registered", () -> servers.backend().devices("1001").contains("push-1001"));
        // Only the date part is compared, since the stored string just has to start with it.
        waitUntil("the registration date", () -> SettingsHelper.getInstance().getDateCreated().startsWith("2012-03-04"));
        waitUntil("the photos", () -> MainActivity.realm.where(RealmPhotoModel.class).findAll().size() > 0);
        assertEquals("1001", SettingsHelper.getInstance().getVkId());
        assertEquals(1001, SettingsHelper.getInstance().getUser().getId());
        assertFalse(SettingsHelper.getInstance().isNoDemo());
        assertTrue(VKAccessToken.currentToken().httpsRequired); // the VK calls go over HTTPS

        // Sign-out asks first; only the YES answer below goes on to clear everything.
        activity.findViewById(R.id.logout_button).performClick();
        assertEquals("Вы действительно хотите выйти?", dialogMessage());
        press(YES);
        // Sign-out is done once the backend has dropped the device id registered at sign-in; after
        // that the login screen, the emptied settings and the deleted photos are checked.
        waitUntil("the device removed", () -> servers.backend().devices("1001").isEmpty());
        assertTrue(screen() instanceof LoginFragment);
        assertFalse(VKSdk.isLoggedIn());
        assertEquals("", SettingsHelper.getInstance().getDateCreated());
        assertEquals(0, SettingsHelper.getInstance().getUser().getId());
        assertEquals(0, MainActivity.realm.where(RealmPhotoModel.class).findAll().size());
    }

    @Test
    public void endedSessionBringsMainActivityBack() {
        signIn(1001);
        waitUntil("the start screen", () -> screen() instanceof StartFragment);
        // From here the VK replacement refuses user 1001's token; the started-activity list is
        // cleared so only a start caused after this counts.
        servers.vk().revoke("1001");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The test expects this call, failing on the revoked token, to start MainActivity again
        // and leave the SDK signed out.
        activity.getUser_2();
        waitUntil("MainActivity started again", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertFalse(VKSdk.isLoggedIn());
    }
}
