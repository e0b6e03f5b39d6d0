/*
 * Matches the requested class exactly and builds either view model on the factory's IO context.
 * Any other class fails with IllegalArgumentException, and that includes a subclass of either one.
 */
package net.jalvivia.android.mutualmatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.inbox.send.message.SendMessageViewModel

/**
 * Builds both view models of the mutual-match dialog.
 */
class MutualMatchMembersViewModelFactory(
    private val sendMessageComponent: SendMessageComponent,
    private val presenter: MutualMatchPresenter,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // The send-message view model takes its state and interactor from the shared component.
        SendMessageViewModel::class.java ->
            SendMessageViewModel(executorFactory.ioContext, sendMessageComponent.state, sendMessageComponent.interactor)
        MutualMatchMembersViewModel::class.java -> MutualMatchMembersViewModel(executorFactory.ioContext, presenter)
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
