package net.jalvivia.android.discover.promotions.core

/**
 * Where a promotion tap leads: an outside link, or a deep link kept inside the app.
 */
sealed class PromotionRedirection {
    data class ExternalLinkTarget(val url: String) : PromotionRedirection()
    data class InternalLinkTarget(val url: String) : PromotionRedirection()
}
