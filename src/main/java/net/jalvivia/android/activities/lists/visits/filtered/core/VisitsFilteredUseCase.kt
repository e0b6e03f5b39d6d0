/*
 * Starts the filtered visits load; it returns nothing, so outcomes go elsewhere.
 */
package net.jalvivia.android.activities.lists.visits.filtered.core

interface VisitsFilteredUseCase {
    fun execute()
}
