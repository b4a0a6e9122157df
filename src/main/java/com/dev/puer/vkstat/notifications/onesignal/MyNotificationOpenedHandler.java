/*
 * Reacts when the user taps a OneSignal notification. It reads the numeric fromGuests value from
 * the payload's additional data and brings MainActivity forward. It then refreshes the matching
 * screen, but only if that screen is already on show. Unlike the received handler, it never shows
 * a dialog.
 */
package com.dev.puer.vkstat.notifications.onesignal;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dev.puer.vkstat.Fragments.CatchFragment;
import com.dev.puer.vkstat.Fragments.FansFragment;
import com.dev.puer.vkstat.MainActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Holds the last parsed fromGuests value; only 1 and 2 lead to any action.
     */
    private int notificationType = 0;
    private Activity context;

    /**
     * The activity must be a MainActivity, because updateGuestFragment casts it; any other
     * activity makes those casts throw ClassCastException.
     */
    public MyNotificationOpenedHandler(Activity context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(final OSNotificationOpenResult result) {
        try {
            JSONObject jsonObject = result.notification.toJSONObject();
            // JSONException is thrown when the additional data or fromGuests is absent or not numeric;
            // the catch then skips both navigation and refresh.
            notificationType = jsonObject.optJSONObject("payload").getJSONObject("additionalData").getInt("fromGuests");

            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity to the top instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);

            // Runs right after startActivity is requested, so it checks whichever fragment is
            // visible at that moment.
            updateGuestFragment(notificationType);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("test", "MyNotificationOpenedHandler.notificationOpened(): JSONException");
        }
    }

    /**
     * Type 1 reopens the frame only when the fans fragment is visible. Type 2 reloads content with
     * argument 2 only when the catch fragment is visible with tab 0 selected. Other values do
     * nothing.
     */
    private void updateGuestFragment(int type){
        switch (type){
            case 1:
                FansFragment fansFragment = ((MainActivity) context).getFansFragment();
                if(fansFragment != null && fansFragment.isVisible()){
                    ((MainActivity) context).openFrame();
                    Log.d("test", "Фрагмент Гости виден!");
                }
                break;
            case 2:
                CatchFragment catchFragment = ((MainActivity) context).getCatchFragment();
                if(catchFragment != null && catchFragment.isVisible() && catchFragment.getAllTabs().getSelectedTabPosition() == 0){
                    catchFragment.downloadContent(2);
                    Log.d("test", "Фрагмент Ловушка виден!");
                }
                break;
        }
    }
}
