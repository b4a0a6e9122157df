// Stand-in for the in-app billing result (IabHelper pattern): the store's response code.
package com.android.vending.billing;

public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isFailure() {
        return response != IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
