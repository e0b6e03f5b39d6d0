/*
 * WebView client for the payment page. It reports success when a finished page equals currentUrl,
 * and on certificate errors it either proceeds or tells the listener. Links in the app scheme open
 * as a view intent limited to this app. Http and https links load in the WebView, and any other
 * URL goes to the listener as a redirect.
 */
package net.jalvivia.android.payment.webview

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class PaymentWebViewClient(
		private val appScheme: String,
		private val listener: WebViewListener,
		private val useUntrustedCertificate: () -> Boolean
) : WebViewClient() {

	/**
	 * While this is null, no finished page can match, so success is never reported.
	 */
	var currentUrl: String? = null

	interface WebViewListener {

		fun onPaymentSuccess()

		fun onSslError()

		fun onRedirect(url: String)
	}

	override fun onPageFinished(view: WebView, url: String) {
		when (url) {
			currentUrl -> listener.onPaymentSuccess()
		}
	}

	// Certificate errors are only ignored when explicitly enabled by the caller
	override fun onReceivedSslError(view: WebView,
			handler: SslErrorHandler,
			error: SslError) =
			if (useUntrustedCertificate()) {
				handler.proceed()
			} else {
				Timber.tag("Payment").d(error.toString())
				listener.onSslError()
			}

	override fun shouldOverrideUrlLoading(view: WebView,
			url: String): Boolean {
		when {
			url.startsWith(appScheme) ->
					view.context.startActivity(
							Intent()
									.apply {
										action = Intent.ACTION_VIEW
										data = Uri.parse(url)
										// Setting the package keeps the view intent inside this
										// app instead of letting other apps handle it.
										`package` = view.context.packageName
									}
					)
			// Returning false lets the WebView load the page itself.
			URLUtil.isHttpsUrl(url) or URLUtil.isHttpUrl(url) ->
					return false
			else -> listener.onRedirect(url)
		}
		// Returning true tells the WebView this URL was handled outside it, so it does not load
		// it.
		return true
	}

}
