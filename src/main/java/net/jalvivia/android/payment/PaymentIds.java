/*
 * Holds one static integer constant under a final class so other code can refer to it by name.
 */
package net.jalvivia.android.payment;

public final class PaymentIds {
    public static final int paymentViewId = 2131429936;
}
