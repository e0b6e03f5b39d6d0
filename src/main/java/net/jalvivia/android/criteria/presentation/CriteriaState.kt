/*
 * A load either fails or yields display items plus an optional default item name that is shown
 * apart.
 */
package net.jalvivia.android.criteria.presentation

import net.jalvivia.android.criteria.CriteriaItemViewData

sealed class CriteriaState {
    object CriteriaFailure : CriteriaState()

    data class Success(
        val criteriaItems: List<CriteriaItemViewData>,
        val defaultItemName: String?
    ) : CriteriaState()
}
