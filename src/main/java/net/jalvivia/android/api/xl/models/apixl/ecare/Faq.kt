package net.jalvivia.android.api.xl.models.apixl.ecare

/**
 * Body of GET /customer_care/faq_link.
 */
data class Faq(val content: Content? = null) {
    data class Content(val url: String? = null)
}
