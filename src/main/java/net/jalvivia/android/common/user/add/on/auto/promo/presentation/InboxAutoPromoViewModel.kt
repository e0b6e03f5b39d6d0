package net.jalvivia.android.common.user.add.on.auto.promo.presentation

/**
 * View model for the inbox auto promo
 */
data class InboxAutoPromoViewModel(
        val icon: Int,
        val title: String,
        val description: String,
        val action: AutoPromoAction
)
