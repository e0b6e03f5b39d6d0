/*
 * Payment result sent to notifiers, and each value maps to one broadcast action.
 */
package net.jalvivia.android.payment.notifier

enum class PaymentStatus {
	OK,
	CANCELED
}
