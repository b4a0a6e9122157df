/*
 * Application subclass that starts watching the VK access token on startup, caches its own
 * application context in a static field and initializes the VK SDK. Whenever the token changes to
 * null, it relaunches MainActivity on top of a cleared task.
 */
package com.dev.puer.vkstat.Aplication;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.dev.puer.vkstat.MainActivity;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;

public class Aplication extends MultiDexApplication {
    private static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        vkAccessTokenTracker.startTracking();
        mContext = super.getApplicationContext();
        VKSdk.initialize(this);
    }

    @Override
    public Context getApplicationContext() {
        // Returns the context cached in onCreate, and falls back to the framework one before
        // onCreate has run.
        if (mContext != null) {
            return mContext;
        }
        return super.getApplicationContext();
    }

    VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
            if (newToken == null) {
                Intent intent = new Intent(Aplication.this, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                // Application, not on an Activity; CLEAR_TOP drops any activities above an
                // existing MainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    };
}
