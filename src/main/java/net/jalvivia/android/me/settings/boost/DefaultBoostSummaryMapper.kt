/*
 * Summarises boosts by their status string: whether any is started, which ended ones have an end
 * date, and how many are still created.
 */
package net.jalvivia.android.me.settings.boost

import net.jalvivia.android.api.xl.models.apixl.boosts.Boost
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.me.settings.boost.core.Boosts
import net.jalvivia.android.me.settings.boost.core.EndedBoost

class DefaultBoostSummaryMapper : BoostSummaryMapper {

  override fun map(boosts: List<Boost>): Boosts {
    // Statuses are compared with the enum's value, so an unknown status string counts in none of
    // the fields.
    val active = boosts.any { it.status == BoostStatus.STARTED.value }
    // Ended boosts without an endDate are dropped. notificationCount is null when counters,
    // notifications or count is missing.
    val endedBoosts = boosts
      .filter { it.status == BoostStatus.ENDED.value }
      .mapNotNull {
        it.endDate?.let { endedDate ->
          EndedBoost(
            endDate = endedDate,
            notificationCount = it.counters?.notifications?.count?.toInt()
          )
        }
      }
    // For example, statuses [CREATED, STARTED, CREATED] give active = true and unusedBoostsCount = 2,
    // with expireDate taken from the first CREATED boost in list order.
    return Boosts(
      hasActiveBoost = active,
      endedBoosts = endedBoosts,
      unusedBoostsCount = boosts.count { it.status == BoostStatus.CREATED.value },
      lastExpirationDate = boosts.firstOrNull { it.status == BoostStatus.CREATED.value }?.expireDate
    )
  }

}
