package net.jalvivia.android.common.user.add.on.auto.promo.presentation

/**
 * Each dispatcher run ends with the view getting either Display or Hidden.
 */
sealed class AutoPromoViewState {

    /**
     * Display an auto promo
     */
    data class Display(
            val viewModel: InboxAutoPromoViewModel
    ) : AutoPromoViewState()

    /**
     * Hide the auto promo
     */
    object Hidden : AutoPromoViewState()
}
