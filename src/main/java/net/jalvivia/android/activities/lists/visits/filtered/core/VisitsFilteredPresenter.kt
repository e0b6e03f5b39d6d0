/*
 * The outcome of a filtered visits load: the list, an empty state themed by the sought gender, or
 * an error with an optional exception.
 */
package net.jalvivia.android.activities.lists.visits.filtered.core

import net.jalvivia.android.activities.lists.visits.filtered.repository.VisitsFilteredException

interface VisitsFilteredPresenter {
    fun showList(visitFilteredList: VisitsFilteredList)
    fun showEmpty(isLookingForMale: Boolean)
    fun showError(visitsFilteredException: VisitsFilteredException? = null)
}
