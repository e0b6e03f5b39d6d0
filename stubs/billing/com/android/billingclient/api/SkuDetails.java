// Stand-in for Play Billing's product details: the sku and its type.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
