// Stand-in for Google Play in-app billing (IabHelper pattern): there is no store here, so every purchase answers unpaid; only a test's call to setTestPurchasesPaid(true) makes it answer paid.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static volatile boolean testPurchasesPaid;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context context) {
    }

    /** For tests only: true makes every purchase answer paid. */
    public static void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (testPurchasesPaid)
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Purchase(sku));
        else
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE), null);
    }

    /** The answer never goes through an activity result here, so no result is ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
