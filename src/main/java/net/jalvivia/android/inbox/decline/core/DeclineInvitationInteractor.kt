/*
 * Use case that sits between a repository and a presenter and turns the repository's outcome into
 * exactly one presenter call.
 */
package net.jalvivia.android.inbox.decline.core

import android.content.res.Resources
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.inbox.decline.DeclineStrings

/**
 * Declines an invitation, then tells the view with the decline confirmation texts.
 */
class DeclineInvitationInteractor(
    private val declineInvitationRepository: DeclineInvitationRepository,
    private val declinePresenter: DeclinePresenter,
    private val resources: Resources,
    private val accountGateway: AccountGateway
) : DeclineInvitationUseCase {

    override fun declineInvitation(threadId: String, aboId: String) {
        try {
            // Runs synchronously on the caller's thread; onDeclined is reached only if the
            // repository returns without throwing.
            declineInvitationRepository.declineInvitation(threadId, aboId)
            declinePresenter.onDeclined(
                resources.getString(DeclineStrings.declineTitle),
                resources.getString(DeclineStrings.declineMessage)
            )
        } catch (e: DeclineInvitationException) {
            // Only DeclineInvitationException is caught here; any other exception, including one
            // from getString, propagates to the caller.
            declinePresenter.onError(e)
        }
    }
}
