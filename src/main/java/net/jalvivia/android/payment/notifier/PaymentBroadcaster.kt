/*
 * Turns a payment notification into an app-wide broadcast. The status chooses the intent action,
 * and the product list is attached as an extra.
 */
package net.jalvivia.android.payment.notifier

import android.content.Context
import android.content.Intent

class PaymentBroadcaster(private val context: Context)
	: PaymentNotifier {

	override fun send(data: PaymentNotification) {
		// This is an expression over the enum, so adding a status will not compile until it has an
		// action here.
		val action = when (data.status) {
			PaymentStatus.OK -> "net.android.jalvivia.payment.OK"
			PaymentStatus.CANCELED -> "net.android.jalvivia.payment.CANCELED"
		}

		Intent(action)
				.apply {
					// The product list is copied into an ArrayList because this extra API accepts
					// only that type.
					putStringArrayListExtra("net.android.jalvivia.payment.EXTRA_PRODUCTS", ArrayList(data.products))
				}
				.let(context::sendBroadcast)
	}

}
