package net.jalvivia.android.api.xl.models

import com.squareup.moshi.Json
import java.time.OffsetDateTime

data class JsonPromotion(
    val id: String,
    val type: String? = null,
    val start: OffsetDateTime? = null,
    val end: OffsetDateTime? = null,
    @Json(name = "is_sticky") val isSticky: Boolean = false,
    val content: Content = Content(),
    val link: Link = Link()
) {
    data class Content(
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val highlighted: String? = null,
        val category: String? = null,
        val tag: String? = null
    )

    data class Link(val type: PromotionLinkType = PromotionLinkType.LINK, val url: String = "")
}
