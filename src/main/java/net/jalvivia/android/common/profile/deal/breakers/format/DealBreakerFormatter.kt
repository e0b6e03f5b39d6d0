/*
 * Declares how parsed deal-breaker data is turned into a view state, with compatibility matches
 * and a distance both optional.
 */
package net.jalvivia.android.common.profile.deal.breakers.format

import net.jalvivia.android.common.member.location.MemberDistance
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity

interface DealBreakerFormatter {

    /**
     * Both extra inputs default to null, so callers may pass only the entity.
     */
    fun format(
        dealBreakersEntity: DealBreakersEntity,
        compatibilityEntity: CompatibilityEntity? = null,
        distance: MemberDistance? = null
    ): DealBreakersViewState

}
