/*
 * Single loaded state: an optional running option plus the favourite and visit counter styles.
 */
package net.jalvivia.android.me.interactions.zone.presentation

sealed class InteractionZoneViewState {
    data class Loaded(
        val nrcPayment: NrcPaymentState?,
        val favoriteStyle: InteractionZoneStyle,
        val visitStyle: InteractionZoneStyle
    ) : InteractionZoneViewState()
}
