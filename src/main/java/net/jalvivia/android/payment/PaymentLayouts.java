/*
 * Holds one static integer constant under a final class so other code can refer to it by name.
 */
package net.jalvivia.android.payment;

public final class PaymentLayouts {
    public static final int paymentLayoutId = 2131624255;
}
