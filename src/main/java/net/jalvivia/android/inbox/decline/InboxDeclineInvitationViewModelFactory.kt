package net.jalvivia.android.inbox.decline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory

class InboxDeclineInvitationViewModelFactory(
    private val module: InboxDeclineInvitationModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T =
        if (modelClass == InboxDeclineInvitationViewModel::class.java) {
            createViewModel() as T
        } else {
            throw IllegalArgumentException("cannot build $modelClass")
        }

    /**
     * Every view model built here shares the module's interactor and LiveData, so all observe the
     * same state.
     */
    fun createViewModel(): InboxDeclineInvitationViewModel = InboxDeclineInvitationViewModel(
        coroutineContext = executorFactory.ioContext,
        interactor = module.interactor,
        liveData = module.liveData
    )
}
