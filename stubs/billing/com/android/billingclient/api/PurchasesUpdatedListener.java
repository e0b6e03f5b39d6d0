// Stand-in for Play Billing's listener of purchase updates.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
