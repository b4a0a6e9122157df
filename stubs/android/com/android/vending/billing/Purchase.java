// Stand-in for an in-app billing purchase (IabHelper pattern): the bought product id.
package com.android.vending.billing;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
