/*
 * Boost summary; BoostStatusChecker reads its unused count and last expiration date.
 */
package net.jalvivia.android.me.settings.boost.core

import java.time.OffsetDateTime

data class Boosts(
        var hasActiveBoost: Boolean,
        var endedBoosts: List<EndedBoost>,
        var unusedBoostsCount: Int,
        var lastExpirationDate: OffsetDateTime?
)
