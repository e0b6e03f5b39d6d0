/*
 * Display-ready form of one large promotion; image holds a resource id, or null when none applies.
 */
package net.jalvivia.android.discover.promotions.large.presentation

import net.jalvivia.android.discover.promotions.core.PromotionRedirection

data class LargePromotionViewData(
    val title: String,
    val subtitle: String,
    val description: String,
    val redirection: PromotionRedirection,
    val category: String,
    val image: Int?
)
