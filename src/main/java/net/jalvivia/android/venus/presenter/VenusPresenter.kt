/*
 * Turns the outcome of a venus load into a VenusState for the view callback: Empty when there are
 * no members, Content with formatted view data otherwise, and Error with a localized message after
 * the failure is logged.
 */
package net.jalvivia.android.venus.presenter

import android.content.res.Resources
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.presenter.MemberListFormatter
import net.jalvivia.android.venus.VenusStrings
import timber.log.Timber

class VenusPresenter(
    private val view: (VenusState) -> Unit,
    private val resources: Resources,
    private val formatter: MemberListFormatter
) {

    fun presentMembers(memberList: MemberList) {
        // An empty member list never reaches the formatter.
        view(if (memberList.members.isEmpty()) VenusState.Empty else VenusState.Content(formatter.toViewData(memberList)))
    }

    fun presentError(throwable: Throwable) {
        Timber.e(throwable)
        view(VenusState.Error(resources.getString(VenusStrings.errorMessage)))
    }
}
