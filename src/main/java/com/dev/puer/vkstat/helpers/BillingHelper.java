/*
 * Starts purchases through one static IabHelper, which each constructor call replaces, so buy
 * needs a constructed instance first. A failed result only shows a toast. On success the SKU
 * reported by the purchase is mapped back to its index: index 1 saves the full-version flag and
 * asks the activity to reload the balance; any other index credits COINS[index] through PrRequests
 * into the moneyInMoney view.
 */
package com.dev.puer.vkstat.helpers;

import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Purchase;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.requests.PrRequests;

import java.util.Arrays;
import java.util.List;

/**
 * Google Play in-app purchases: buy(1) is the full version, buy(2..5) the coin packs of MonetsFragment.
 */
public class BillingHelper {

    public static IabHelper mHelper;
    private static final int REQUEST_CODE = 10001;
    // index = purche
    private static final List<String> SKUS = Arrays.asList("", "full_version", "coins_100", "coins_500", "coins_1000", "coins_10000");
    /**
     * Parallel to SKUS by index. Entries 0 and 1 carry no coins, and coins_500 at index 3 credits
     * 500.
     */
    private static final int[] COINS = {0, 0, 100, 500, 1000, 10000};

    public BillingHelper(MainActivity activity) {
        mHelper = new IabHelper(activity);
    }

    public void buy(int purche, final MainActivity activity) {
        mHelper.launchPurchaseFlow(activity, SKUS.get(purche), REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                if (result.isFailure()) {
                    Toast.makeText(activity, "Покупка не состоялась", Toast.LENGTH_LONG).show();
                    return;
                }
                // The index comes from the SKU the finished purchase reports, not from the purche
                // argument.
                int item = SKUS.indexOf(info.getSku());
                if (item == 1) {
                    SettingsHelper.getInstance().saveFull(true);
                    activity.getUserBalance("full");
                } else {
                    new PrRequests().addUserBalance(COINS[item], (TextView) activity.findViewById(R.id.moneyInMoney));
                }
            }
        });
    }

    public void destroyBilling() {
        mHelper = null;
    }
}
