/*
 * Turns use-case outcomes into ProfileInvitationsListState values and pushes each one to the view
 * callback. Error and empty outcomes map to fixed states, while success builds a FirstInvitation
 * state from the first invitation plus a title derived from the total count. The presenter keeps
 * no state of its own, so each call produces exactly one view update.
 */
package net.jalvivia.android.inbox.invitations.list.profile.presentation

import android.content.res.Resources
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListEntity
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListException
import net.jalvivia.android.inbox.invitations.list.profile.core.ProfileInvitationsListPresenter
import timber.log.Timber

class ProfileInvitationsListPresenterImpl(

    val resources: Resources,
    val view: (ProfileInvitationsListState) -> Unit,
) : ProfileInvitationsListPresenter {


    override fun onError(cause: ProfileInvitationsListException) {
        Timber.v(cause, "Cannot found invitations")
        view(ProfileInvitationsListState.Error)
    }

    override fun onEmpty() {
        view(ProfileInvitationsListState.Empty)
    }

    override fun onSuccess(invitationsListEntity: ProfileInvitationsListEntity) {
        with(invitationsListEntity) {
            // Only the first invitation's fields reach the state; the count is used solely for the
            // title.
            firstProfileInvitation.let {
                view(
                    ProfileInvitationsListState.FirstInvitation(
                        title = formatTitle(count),
                        aboId = it.aboId,
                        threadId = it.threadId,
                        lastMessage = it.lastMessage,
                        flowCareViewData = FlowCareViewData(
                            it.aboId,
                            it.nickname,
                            it.isMale,
                        )
                    )
                )
            }
        }
    }


    /**
     * Picks the plural form of the title resource for count, then fills its format arguments with
     * count, so in English 3 selects the other form and inserts 3.
     */
    private fun formatTitle(count: Int) = with(resources) {
        getQuantityString(
            InvitationsStrings.invitationsTitle,
            count
        ).format(count)
    }


}
