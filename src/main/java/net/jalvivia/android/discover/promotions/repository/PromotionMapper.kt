/*
 * Converts a network JsonPromotion into the domain Promotion. Missing description and tag become
 * empty strings, and a missing highlight flag becomes false. The link type picks an external or
 * internal redirection. A remote-config flag decides whether the id gets a live suffix.
 */
package net.jalvivia.android.discover.promotions.repository

import net.jalvivia.android.api.xl.models.JsonPromotion
import net.jalvivia.android.api.xl.models.PromotionLinkType
import net.jalvivia.android.discover.promotions.core.Promotion
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.core.PromotionType
import net.jalvivia.remoteconfig.RemoteConfig

class PromotionMapper(private val remoteConfig: RemoteConfig) : PromotionParser {
    override fun parse(promotion: JsonPromotion): Promotion {
        // The category is matched against PromotionType names ignoring case, so "quiz" or "Quiz"
        // both give QUIZ; an unknown or null category leaves picto null.
        return Promotion(
            title = promotion.content.title,
            subtitle = promotion.content.subtitle,
            description = promotion.content.description ?: "",
            redirection = when (promotion.link.type) {
                // As an expression, this when must cover every link type; a new link type stops it
                // compiling until it is handled.
                PromotionLinkType.LINK -> PromotionRedirection.ExternalLinkTarget(promotion.link.url)
                PromotionLinkType.DEEPLINK -> PromotionRedirection.InternalLinkTarget(promotion.link.url)
            },
            isLive = promotion.content.highlighted ?: false,
            picto = promotion.content.category?.let { category ->
                PromotionType.values().find { it.name.equals(category, ignoreCase = true) }
            },
            hasLayer = promotion.isSticky,
            id = if (remoteConfig
                    .forNamespace(FEATURE_FLIP)
                    .getBoolean(LIVE_TOUCH_POINT) == true
            ) {
                "${promotion.id}_live"
            } else {
                // Because the check is == true, a flag that is off or returns null keeps the raw
                // id; with it on, id "42" becomes "42_live".
                promotion.id
            },
            category = promotion.content.tag ?: "",
            videoUrl = promotion.content.video
        )
    }

    companion object {
        private const val FEATURE_FLIP = "feature-flip"
        private const val LIVE_TOUCH_POINT = "live_touch_point"
    }
}
