package net.jalvivia.android.criteria.presentation

import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.core.CriteriaSelection

/**
 * Range criteria formatter: the bounds of the selected range are marked as selected
 */
open class SelectionCriteriaFormatter(
    private val formatValue: (String) -> String = { it }
) : CriteriaFormatter {
    override fun format(
        selectedIds: List<CriteriaSelection>,
        referentialItem: ReferentialItem
    ): CriteriaState.Success {
        val items = referentialItem.filterKeys { it > 0 } // remove criteria with invalid id
        // keys.first() throws when no positive id exists. filterKeys keeps the referential order,
        // so the default range runs from the first to the last entry, not the smallest to the
        // largest id.
        val selection = selectedIds.filterIsInstance<CriteriaSelection.RangeCriterion>()
            .firstOrNull { items.containsKey(it.max) && items.containsKey(it.min) }
            ?: CriteriaSelection.RangeCriterion(
                items.keys.first(),
                items.keys.last()
            ) // select all by default
        // Only the two bounds are selected: ids 1..5 with min 2, max 4 select 2 and 4, not 3.
        val criteriaItems = items.map { (id, name) ->
            // range bounds are marked as selected
            CriteriaItemViewData(id, formatValue(name), id == selection.max || id == selection.min, true)
        }
        return CriteriaState.Success(criteriaItems, null)
    }
}
