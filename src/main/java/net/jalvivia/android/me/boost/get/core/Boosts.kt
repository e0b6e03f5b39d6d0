package net.jalvivia.android.me.boost.get.core

/**
 * Ended boosts do not affect isEmpty, so a member with only ended boosts counts as empty.
 */
data class Boosts(
    val hasActiveBoost: Boolean,
    val endedBoosts: List<EndedBoost>,
    val unusedBoostsCount: Int,
) {

    // True when there is no active boost and no unused boost left.
    val isEmpty: Boolean
        get() = !hasActiveBoost && unusedBoostsCount == 0

}
