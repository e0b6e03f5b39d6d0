/*
 * Contract for reducing a list of Boost records to one Boosts summary.
 */
package net.jalvivia.android.me.settings.boost

import net.jalvivia.android.api.xl.models.apixl.boosts.Boost
import net.jalvivia.android.me.settings.boost.core.Boosts

interface BoostSummaryMapper {
  fun map(boosts: List<Boost>): Boosts
}
