/*
 * Loaded profile data that decides which boost card is shown.
 */
package net.jalvivia.android.me.boost.get.core

data class MeBoost(
    val boosts: Boosts? = null,
    val isEligible: Boolean = false,
    val hasNoPhoto: Boolean = false,
    val hasNotValidPhoto: Boolean = false,
)
