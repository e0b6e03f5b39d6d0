/*
 * Builds display items from referential entries, leaving out the default item, which is returned
 * separately as defaultItemName.
 */
package net.jalvivia.android.criteria.presentation

import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.core.CriteriaSelection
import java.util.Locale

/**
 * Default name criteria formatter adapter
 */
class DefaultNameCriteriaFormatter(
    private val defaultItemId: Int,
    private val formatValue: (String) -> String = { it.capitalize(
        Locale.getDefault()
    ) }
) : CriteriaFormatter {

    override fun format(
        selectedIds: List<CriteriaSelection>,
        referentialItem: ReferentialItem
    ): CriteriaState.Success {
        // Only IdCriterion selections mark items; any other selection type is ignored.
        val selection = selectedIds.filterIsInstance<CriteriaSelection.IdCriterion>().map { it.id }
        // the default item is returned apart, as defaultItemName
        val items = referentialItem.filterKeys { it != defaultItemId }
        val criteriaItems = items.map { (id, name) ->
            CriteriaItemViewData(id, formatValue(name), selection.contains(id), true)
        }
        // For example, with entries {1:"a", 2:"b"}, defaultItemId 2 and IdCriterion(1), the result
        // is items [1 "A" selected] and name "B".
        val defaultItemName = referentialItem[defaultItemId]?.let(formatValue)
        return CriteriaState.Success(criteriaItems, defaultItemName)
    }
}
