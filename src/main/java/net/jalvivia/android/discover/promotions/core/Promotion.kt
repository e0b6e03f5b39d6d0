/*
 * Plain value holder for one promotion: its texts, redirection target, live and layer flags,
 * optional picto, category, optional video URL and id.
 */
package net.jalvivia.android.discover.promotions.core

data class Promotion(
    val title: String,
    val subtitle: String,
    val description: String,
    val redirection: PromotionRedirection,
    val isLive: Boolean,
    val picto: PromotionType?,
    val hasLayer: Boolean,
    val category: String,
    val videoUrl: String?,
    val id: String
)
