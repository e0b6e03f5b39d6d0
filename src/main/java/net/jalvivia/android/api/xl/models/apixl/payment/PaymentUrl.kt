package net.jalvivia.android.api.xl.models.apixl.payment

/**
 * Body of GET /payment/url: the page where the member pays.
 */
data class PaymentUrl(val url: String? = null)
