// Stand-in for Play Billing's client: no Play store here, so nothing is owned or bought unless a test adds a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** The purchases the stand-in store holds: empty (unpaid) unless a test's own call adds one. */
    public static final List<Purchase> standInPurchases = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Records nothing, so build() accepts a builder without it, unlike Play Billing, whose
         * build() throws when pending purchases are not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    /**
     * The context is ignored here; Play Billing's client uses it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports OK at once on the calling thread with no service bound, where Play Billing answers
     * asynchronously after binding.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        List<Purchase> owned = new ArrayList<>();
        synchronized (standInPurchases) {
            for (Purchase purchase : standInPurchases) {
                if (skuType.equals(purchase.getType())) owned.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), owned);
    }

    /** The stand-in store lists every requested sku; it sells none (see launchBillingFlow). */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) details.add(new SkuDetails(sku, params.getSkuType()));
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    /** A purchase completes only for a sku that a test added to standInPurchases; otherwise the user cancels. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        String sku = params.getSkuDetails().getSku();
        List<Purchase> bought = new ArrayList<>();
        synchronized (standInPurchases) {
            for (Purchase purchase : standInPurchases) {
                if (purchase.getSkus().contains(sku)) bought.add(purchase);
            }
        }
        BillingResult ok = result(BillingResponseCode.OK, "");
        if (bought.isEmpty()) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "no payment"), null);
        else listener.onPurchasesUpdated(ok, bought);
        return ok;
    }

    /**
     * Runs even while not ready, where Play Billing answers SERVICE_DISCONNECTED.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean removed = false;
        synchronized (standInPurchases) {
            for (Purchase purchase : new ArrayList<>(standInPurchases)) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) removed = standInPurchases.remove(purchase);
            }
        }
        responseListener.onConsumeResponse(
                result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), params.getPurchaseToken());
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
