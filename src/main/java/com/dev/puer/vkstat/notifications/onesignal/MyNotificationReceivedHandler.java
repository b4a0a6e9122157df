/*
 * Handles OneSignal notifications that arrive while the app is running. It parses the fromGuests
 * type from the payload and moves the work onto the UI thread. There, a matching screen that is
 * already visible is refreshed in place; otherwise a confirmation dialog asks whether to open it.
 * Both dialogs are built once in the constructor and reused, and an isShowing check keeps repeated
 * pushes from stacking them. The activity passed in must be a MainActivity, since every action
 * casts it.
 */
package com.dev.puer.vkstat.notifications.onesignal;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.dev.puer.vkstat.Fragments.CatchFragment;
import com.dev.puer.vkstat.Fragments.FansFragment;
import com.dev.puer.vkstat.MainActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    private Activity context;
    private int notificationType = 0;
    /**
     * Created once per handler and reused for every type 1 notification.
     */
    private AlertDialog fansAlertDialog;
    /**
     * Created once per handler and reused for every type 2 notification.
     */
    private AlertDialog catchAlertDialog;

    /**
     * context is assigned before the dialogs are built, because their button listeners read this
     * field rather than the parameter.
     */
    public MyNotificationReceivedHandler(Activity context) {
        this.context = context;
        fansAlertDialog = createDialogFans(context);
        catchAlertDialog = createDialogCatch(context);
    }

    @Override
    public void notificationReceived(final OSNotification notification) {
        try {
            JSONObject jsonObject = notification.toJSONObject();
            // Missing additional data or a missing or non-numeric fromGuests throws JSONException,
            // which is logged and leaves every screen untouched.
            notificationType = jsonObject.optJSONObject("payload").getJSONObject("additionalData").getInt("fromGuests");
            // OneSignal calls this on its worker thread; dialogs and screens need the UI thread
            context.runOnUiThread(() -> updateGuestFragment(notificationType));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("test", "MyNotificationReceivedHandler.notificationReceived(): JSONException");
        }
    }

    /**
     * Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons close it.
     */
    private AlertDialog createDialogFans(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Внимание!")
                .setMessage("У вас появились новые гости. Показать их?")
                .setCancelable(false)
                .setNegativeButton("Нет",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton("Да",
                        new DialogInterface.OnClickListener() {
                            // Switches to tab 1, swaps in the fans screen and opens the frame,
                            // then closes the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                                ((MainActivity) context).selectTab(1);
                                ((MainActivity) context).replaceFans();
                                ((MainActivity) context).openFrame();
                                dialog.cancel();
                            }
                        });
        return builder.create();
    }

    /**
     * Same layout as the fans dialog, but it leads to the catch screen.
     */
    private AlertDialog createDialogCatch(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Внимание!")
                .setMessage("Есть новые переходы по ссылке-ловушке. Показать их?")
                .setCancelable(false)
                .setNegativeButton("Нет",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton("Да",
                        new DialogInterface.OnClickListener() {
                            // Switches to tab 2 and swaps in the catch screen; unlike the fans
                            // action, it does not call openFrame.
                            public void onClick(DialogInterface dialog, int id) {
                                ((MainActivity) context).selectTab(2);
                                ((MainActivity) context).replaceCatch();
                                dialog.cancel();
                            }
                        });
        return builder.create();
    }

    /**
     * For example, a type 1 push while another screen is shown finds the fans fragment null or
     * hidden, so the fans dialog opens. Types other than 1 or 2 are ignored.
     */
    private void updateGuestFragment(int type){
        switch (type){
            case 1:
                FansFragment fansFragment = ((MainActivity) context).getFansFragment();
                if(fansFragment != null && fansFragment.isVisible()){
                    ((MainActivity) context).openFrame();
                    Log.d("test", "Фрагмент Гости виден!");
                } else {
                    // If the dialog is already open from an earlier push, it is left as is rather
                    // than shown again.
                    if(!fansAlertDialog.isShowing()){
                        fansAlertDialog.show();
                    }
                }
                break;
            case 2:
                CatchFragment catchFragment = ((MainActivity) context).getCatchFragment();
                // The in-place reload is used only when the catch fragment's first tab is
                // selected; any other tab falls through to the dialog.
                if(catchFragment != null && catchFragment.isVisible() && catchFragment.getAllTabs().getSelectedTabPosition() == 0){
                    catchFragment.downloadContent(2);
                    Log.d("test", "Фрагмент Ловушка виден!");
                } else {
                    if(!catchAlertDialog.isShowing()){
                        catchAlertDialog.show();
                    }
                }
                break;
        }
    }
}
