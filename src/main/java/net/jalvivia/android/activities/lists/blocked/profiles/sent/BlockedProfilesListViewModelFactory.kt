/*
 * Builds the blocked-profiles ViewModel for ViewModelProvider. The interactor, state and page
 * reader come from the module, and coroutines run on the executor factory's IO context.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.sent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class BlockedProfilesListViewModelFactory(
    private val blockedProfilesListModule: BlockedProfilesListModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this exact class is accepted, so the unchecked cast above cannot return a wrong
        // type. A request for any other class, including a supertype such as ViewModel, throws
        // instead.
        return if (modelClass == BlockedProfilesListViewModel::class.java) {
            createViewModel() as T
        } else {
            throw IllegalArgumentException("cannot build $modelClass")
        }
    }

    fun createViewModel(): BlockedProfilesListViewModel =
        BlockedProfilesListViewModel(
            coroutineContext = executorFactory.ioContext,
            interactor = blockedProfilesListModule.interactor,
            liveData = blockedProfilesListModule.state,
            pagedMemberStoreBusEvent = blockedProfilesListModule.pagedMemberStoreBusEvent
        )
}
