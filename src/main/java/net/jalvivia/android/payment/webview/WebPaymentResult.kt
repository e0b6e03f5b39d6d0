/*
 * Result of the web payment step: URLs to load, or a cancellation.
 */
package net.jalvivia.android.payment.webview

sealed class WebPaymentResult {
    data class Success(val base: String, val redirect: String) : WebPaymentResult()
    object Cancelled : WebPaymentResult()
}
