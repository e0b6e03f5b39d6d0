/*
 * Turns interactor outcomes into VisitsFilteredViewState values and hands them to the view
 * callback. Titles depend only on the isLookingForMale flag, and descriptions depend on that flag
 * and the member count. Both come from string resources. Errors emit the data-less Error state and
 * also log the exception through Timber when there is one.
 */
package net.jalvivia.android.activities.lists.visits.filtered.presentation

import android.content.res.Resources
import net.jalvivia.android.activities.lists.visits.filtered.R
import net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredList
import net.jalvivia.android.activities.lists.visits.filtered.core.VisitsFilteredPresenter
import net.jalvivia.android.activities.lists.visits.filtered.repository.VisitsFilteredException
import net.jalvivia.android.members.list.common.presenter.MemberListFormatter
import timber.log.Timber

class VisitsFilteredPresenterImpl(
    private val view: (VisitsFilteredViewState) -> Unit,
    private val resources: Resources,
    private val memberListFormatter: MemberListFormatter
) : VisitsFilteredPresenter {

    override fun showList(visitFilteredList: VisitsFilteredList) {
        view(
            VisitsFilteredViewState.List(
                title = buildTitle(visitFilteredList.isLookingForMale),
                description = buildDescription(
                    isMenLooking = visitFilteredList.isLookingForMale,
                    memberListCount = visitFilteredList.memberList.members.size
                ),
                memberList = memberListFormatter.toViewData(visitFilteredList.memberList)
            )
        )
    }

    /**
     * No count is passed, so buildDescription uses 0: with the flag true that selects the
     * more-than-one-man text, and with the flag false it selects the without-anyone text.
     */
    override fun showEmpty(isLookingForMale: Boolean) {
        view(
            VisitsFilteredViewState.EmptyList(
                title = buildTitle(isLookingForMale),
                description = buildDescription(isMenLooking = isLookingForMale)
            )
        )
    }

    override fun showError(visitsFilteredException: VisitsFilteredException?) {
        // The interactor's hasFailed branch passes null, so nothing is logged, but Error is still
        // emitted.
        visitsFilteredException?.let { Timber.e(visitsFilteredException) }
        view(VisitsFilteredViewState.Error)
    }

    @Suppress("IfThenToElvis")
    fun buildDescription(isMenLooking: Boolean, memberListCount: Int = 0): String {
        // The flags are mutually exclusive, and count 0 counts as more-than-one for men. For
        // example, (true, 1) gives OneMan, (true, 0) or (true, 5) gives MoreThanOneMan, (false, 1)
        // gives OneWoman, and (false, 0) or (false, 3) falls to WithoutAnyone.
        val onlyOneMan: Boolean = isMenLooking && memberListCount == ONE
        val moreThanOneMan: Boolean = isMenLooking && memberListCount > ONE ||
                isMenLooking && memberListCount == ZERO
        val onlyOneWoman: Boolean = !isMenLooking && memberListCount == ONE

        val description: Int = if (onlyOneMan) {
            R.string.visits_filtered__descriptionWithOneMan
        } else if (moreThanOneMan) {
            R.string.visits_filtered__descriptionWithMoreThanOneMan
        } else if (onlyOneWoman) {
            R.string.visits_filtered__descriptionWithOneWoman
        } else {
            R.string.visits_filtered__descriptionWithoutAnyone
        }

        return resources.getString(/* id = */ description)
    }

    /**
     * The title ignores the member count, so the list and empty states for the same flag share one
     * title.
     */
    fun buildTitle(isMenLooking: Boolean): String {
        val title: Int = if (isMenLooking) {
            R.string.visits_filtered__menThemeTitle
        } else {
            R.string.visit_filtered__womenThemeTitle
        }

        return resources.getString(/* id = */ title)
    }

    companion object {
        private const val ZERO: Int = 0
        private const val ONE: Int = 1
    }
}
