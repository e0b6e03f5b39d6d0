/*
 * Senders take a PaymentNotification; PaymentResult is the plain data carrier, and its product
 * list may hold null entries.
 */
package net.jalvivia.android.payment.notifier

interface PaymentNotifier {
    fun send(data: PaymentNotification)
}

interface PaymentNotification {
    val products: List<String?>
    val status: PaymentStatus
}

data class PaymentResult(override val products: List<String?>, override val status: PaymentStatus) : PaymentNotification
