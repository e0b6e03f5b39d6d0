/*
 * Loads the filtered visits and makes exactly one presenter call: show the list, show an error, or
 * show the empty state.
 */
package net.jalvivia.android.activities.lists.visits.filtered.core

import net.jalvivia.android.activities.lists.visits.filtered.repository.VisitsFilteredException

class VisitsFilteredInteractor(
    private val repository: VisitsFilteredRepository,
    private val presenter: VisitsFilteredPresenter
) : VisitsFilteredUseCase {

    override fun execute() {
        // Only VisitsFilteredException is caught, and it goes to showError for logging; any other
        // exception leaves execute and reaches the launching coroutine.
        try {
            val visitsFilteredList: VisitsFilteredList = repository.loadFilteredVisits()

            // Order matters: a non-empty member list is shown even when hasFailed is set, a
            // failure with no members shows the error, and only a clean empty result shows the
            // empty state.
            when {
                visitsFilteredList.memberList.members.isNotEmpty() -> presenter.showList(visitsFilteredList)

                visitsFilteredList.memberList.hasFailed -> presenter.showError()

                else -> presenter.showEmpty(visitsFilteredList.isLookingForMale)
            }
        } catch (visitsFilteredException: VisitsFilteredException) {
            presenter.showError(visitsFilteredException)
        }
    }
}
