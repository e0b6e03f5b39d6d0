/*
 * Reports the result of a criteria load: either a Throwable, or the selections together with their
 * referential choices.
 */
package net.jalvivia.android.criteria.core

import net.jalvivia.android.criteria.presentation.ReferentialItem

interface CriteriaCallback {
    fun onError(throwable: Throwable)
    fun onSuccess(selectedCriteria: List<CriteriaSelection>, referentialItem: ReferentialItem)
}
