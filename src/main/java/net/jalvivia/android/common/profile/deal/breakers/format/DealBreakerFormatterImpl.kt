/*
 * Maps each referential item to a row whose title joins its trimmed answers with ", ". When a
 * distance is given, a distance row goes first. A row is highlighted when some compatibility item
 * shares its context and one of its answers' text ids.
 */
package net.jalvivia.android.common.profile.deal.breakers.format

import android.content.res.Resources
import net.jalvivia.android.common.member.location.MemberDistance
import net.jalvivia.android.common.profile.deal.breakers.DealBreakerIconId
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity
import net.jalvivia.android.common.reflist.ReferentialItem

class DealBreakerFormatterImpl(val resources: Resources) : DealBreakerFormatter {

    override fun format(
        entity: DealBreakersEntity,
        compatibilityEntity: CompatibilityEntity?,
        distance: MemberDistance?
    ): DealBreakersViewState {
        val dealBreakers =
            entity.items.map { dealBreakerEntity: ReferentialItem ->
                DealBreakerItem(
                    title = dealBreakerEntity.answers
                        .joinToString(", ") { answer ->
                            if (answer.isRange) {
                                // For range answers, min and max are passed as format arguments to
                                // the string resource textId. Other answers use their own text.
                                resources.getString(answer.textId, answer.min, answer.max).trim()
                            } else {
                                answer.text.trim()
                            }
                        },
                    resId = dealBreakerEntity.resId,
                    isHighlighted = isHighlighted(dealBreakerEntity, compatibilityEntity)
                )
            }
        // The distance row is always first, uses the shared breaker icon and is highlighted when
        // the distance is flagged close.
        if (distance != null) {
            return DealBreakersViewState(
                listOf(
                    DealBreakerItem(
                        title = distance.distance,
                        resId = DealBreakerIconId.breakerIcon,
                        isHighlighted = distance.close
                    )
                ) + dealBreakers
            )
        }
        return DealBreakersViewState(dealBreakers)
    }

    private fun isHighlighted(
        dealBreakerEntity: ReferentialItem,
        compatibilityEntity: CompatibilityEntity?
    ): Boolean {
        // Without compatibility data no row is highlighted.
        if (compatibilityEntity == null) return false
        // Context and text id must both match on the same compatibility item. For example, an item
        // with context X and textId 5 highlights an X row whose answers include textId 5, but not
        // a Y row that has textId 5.
        return compatibilityEntity
            .items
            .any { item ->
                item.context == dealBreakerEntity.context &&
                    dealBreakerEntity.answers.any { answer -> item.textId == answer.textId }
            }
    }
}
