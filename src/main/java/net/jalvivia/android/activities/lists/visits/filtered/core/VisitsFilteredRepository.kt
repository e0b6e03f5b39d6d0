/*
 * Loads the filtered visits in one blocking call and returns them together.
 */
package net.jalvivia.android.activities.lists.visits.filtered.core

interface VisitsFilteredRepository {
    fun loadFilteredVisits(): VisitsFilteredList
}
