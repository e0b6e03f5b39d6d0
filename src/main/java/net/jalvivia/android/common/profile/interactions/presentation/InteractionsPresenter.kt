/*
 * Turns repository results into view states and passes them to an injected callback, which the
 * module binds to LiveData.postValue. On success it wraps view data mapped from the model. Any
 * error is logged and collapsed into the single ErrorState, so its details do not reach the view.
 */
package net.jalvivia.android.common.profile.interactions.presentation

import net.jalvivia.android.common.profile.interactions.InteractionsIconId
import net.jalvivia.android.common.profile.interactions.core.ProfileInteractionsPresenter
import net.jalvivia.android.common.profile.interactions.repository.ProfileInteractions
import timber.log.Timber

class InteractionsPresenter(
    private val view: (ProfileInteractionsViewState) -> Unit
) : ProfileInteractionsPresenter {

    override fun present(member: ProfileInteractions) {
        view(ProfileInteractionsViewState.Success(member.toViewData()))
    }

    override fun presentError(throwable: Throwable) {
        Timber.tag("InteractionsPresenter").e(throwable)
        view(ProfileInteractionsViewState.ErrorState)
    }

    /**
     * favoriteEnabled is the inverse of isFavorited, so the action is offered only when not yet
     * favorited. The inbox icon is a fixed id, not taken from the member.
     */
    private fun ProfileInteractions.toViewData() = ProfileInteractionsViewData(
        aboId               = id,
        nickname            = nickname,
        inboxResourceId     = InteractionsIconId.interactionsIcon,
        favoriteEnabled     = !isFavorited,
        isMutualMatch       = isMutualMatch,
        isPotentiallyMutual = isPotentiallyMutual,
        isBlockedByMe       = isBlockedByMe,
        hasBlockedMe        = hasBlockedMe,
        isMale              = isMale
    )
}
