package net.jalvivia.android.api.xl.models.apixl.payment

/**
 * Body of GET /payment/special_offers/{code}: the offer's payment page sits under offers.
 */
data class SpecialOffer(val offers: PaymentUrl? = null)
