/*
 * Web payment result. A purchase always has an sku and a token, while a cancel or an error may
 * have no sku.
 */
package net.jalvivia.android.payment.webview

sealed class PaymentOutcome {

	data class Purchase(val sku: String, val token: String)
		: PaymentOutcome()

	data class Cancel(val sku: String?)
		: PaymentOutcome()

	data class Error(val sku: String?)
		: PaymentOutcome()

}
