/*
 * Builds the success and cancel URLs for the web payment view model, taking the scheme and
 * authority from resources. A product code from the bundle is added to each path. When there is no
 * bundle, or neither extra is set, the bare paths are used.
 */
package net.jalvivia.android.payment.webview

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle

import net.jalvivia.android.payment.PaymentConfig

class PaymentUrlBuilder(private val resources: Resources) {

	/**
	 * With product type "gold", the success path is payment/success/gold, and a null bundle gives
	 * payment/success.
	 */
	fun buildUrls(bundle: Bundle?) =
			resolveProductCode(bundle)?.let { productCode ->

				WebPaymentViewModel.Urls(
						success = buildUrl("payment/success/" + productCode),
						cancel = buildUrl("payment/cancel/" + productCode)
				)

			} ?:

					WebPaymentViewModel.Urls(
							success = buildUrl("payment/success"),
							cancel = buildUrl("payment/cancel")
					)

	private fun buildUrl(path: String): String {
		val builder = Uri.Builder()
		builder.scheme(resources.getString(PaymentConfig.scheme))
		builder.authority(resources.getString(PaymentConfig.authority))
		builder.path(path)

		return builder.build().toString()
	}

	// The product type takes precedence over the special offer code
	private fun resolveProductCode(bundle: Bundle?): String? {
		// A null bundle gives null here, and the special offer lookup then gives null too.
		val productType = bundle?.getString("EXTRA_PRODUCT_TYPE")

		if (productType == null) {
			val specialOfferCode = bundle?.getString("EXTRA_SPECIAL_OFFER_CODE")

			return specialOfferCode

		} else {
			return productType
		}
	}

}
