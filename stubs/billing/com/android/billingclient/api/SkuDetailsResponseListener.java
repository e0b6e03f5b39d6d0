// Stand-in for Play Billing's listener of product query answers.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
