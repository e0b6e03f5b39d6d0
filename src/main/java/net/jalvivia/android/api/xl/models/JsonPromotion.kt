/*
 * Moshi model of one promotion, with nested content and link parts.
 */
package net.jalvivia.android.api.xl.models

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * id, start and end have no default, so a body lacking one of them fails to parse; other absent
 * fields take their defaults.
 */
data class JsonPromotion(
    val id: String,
    val type: String? = null,
    @Json(name = "start") val startDate: OffsetDateTime,
    @Json(name = "end") val endDate: OffsetDateTime,
    @Json(name = "is_sticky") val isSticky: Boolean = false,
    val content: Content = Content(),
    val link: Link = Link()
) {
    data class Content(
        val title: String = "",
        val subtitle: String = "",
        val description: String? = null,
        val highlighted: Boolean? = null,
        val category: String? = null,
        val tag: String? = null,
        val video: String? = null
    )

    /**
     * A link with no type is read as a plain LINK with an empty url.
     */
    data class Link(val type: PromotionLinkType = PromotionLinkType.LINK, val url: String = "")
}
