/*
 * Creates three ViewModel types for ViewModelProvider. It takes each one's interactor, and its
 * LiveData where it has one, from the injected modules, and gives all three the executor factory's
 * IO context. Any other requested class throws IllegalArgumentException.
 */
package net.jalvivia.android.inbox.invitations.cards.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.gentlemanbadge.badge.GentlemanBadgeViewModel
import net.jalvivia.android.inbox.conversation.read.ConversationReadModule
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel

internal class ProfileViewModelFactory(
    private val profileInvitationModule: ProfileInvitationModule,
    private val conversationReadModule: ConversationReadModule,
    private val gentlemanBadgeModule: BadgeCoordinator,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {


    /**
     * Matching uses exact Class equality, so a subclass of a supported ViewModel is rejected. The
     * unchecked cast to T holds because each branch returns exactly the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ProfileInvitationViewModel::class.java -> createProfileInvitationViewModel()
        GentlemanBadgeViewModel::class.java -> createGentlemanBadgeViewModel()
        ConversationReadViewModel::class.java -> createConversationReadViewModel()
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T

    /**
     * Uses the module's single interactor and LiveData, so every ProfileInvitationViewModel from
     * this factory observes the same LiveData that the module's presenter posts to.
     */
    private fun createProfileInvitationViewModel() = ProfileInvitationViewModel(
        executorFactory.ioContext,
        profileInvitationModule.interactor,
        profileInvitationModule.readOnlyLiveData
    )

    private fun createConversationReadViewModel() =
        ConversationReadViewModel(executorFactory.ioContext, conversationReadModule.interactor)

    private fun createGentlemanBadgeViewModel() = GentlemanBadgeViewModel(
        executorFactory.ioContext,
        gentlemanBadgeModule.interactor,
        gentlemanBadgeModule.liveData
    )
}
