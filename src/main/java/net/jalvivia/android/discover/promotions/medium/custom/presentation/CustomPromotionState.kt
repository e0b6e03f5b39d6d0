/*
 * Models what the promotion card shows: nothing, a failure, or a loaded promotion with copied
 * fields, where only category and video URL may be null.
 */
package net.jalvivia.android.discover.promotions.medium.custom.presentation

import net.jalvivia.android.discover.promotions.core.PromotionRedirection

sealed class CustomPromotionState {

    object Hidden : CustomPromotionState()
    object Error : CustomPromotionState()

    data class Success(
        val title: String,
        val subtitle: String,
        val description: String,
        val isLive: Boolean,
        val redirection: PromotionRedirection,
        val category: String?,
        val videoUrl: String?
    ) : CustomPromotionState()
}
