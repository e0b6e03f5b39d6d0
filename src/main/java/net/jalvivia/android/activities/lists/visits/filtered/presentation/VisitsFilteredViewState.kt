/*
 * Lists the three states the screen renders: List with a title, a description and formatted
 * members, EmptyList with only a title and description, and Error, a singleton that carries no
 * data.
 */
package net.jalvivia.android.activities.lists.visits.filtered.presentation

import net.jalvivia.android.members.list.common.presenter.MemberListViewData

sealed class VisitsFilteredViewState {

    data class List(
        val title: String,
        val description: String,
        val memberList: MemberListViewData
    ) : VisitsFilteredViewState()

    data class EmptyList(val title: String, val description: String) : VisitsFilteredViewState()

    /**
     * Error holds no message, so the screen cannot show the cause, which the presenter only logs.
     */
    object Error : VisitsFilteredViewState()
}
