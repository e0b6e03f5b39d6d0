/*
 * The closed set of screen states the presenter emits. Both content states carry the auto-refill
 * flag, while Error and Loading carry nothing.
 */
package net.jalvivia.android.me.settings.boost.presentation

sealed class BoostViewState {
    data class NoRemainingBoost(val boostAutoRefillEnabled: Boolean) : BoostViewState()
    data class RemainingBoosts(val remainingBoostsText: String, val boostAutoRefillEnabled: Boolean) : BoostViewState()
    object Error : BoostViewState()
    object Loading : BoostViewState()
}
