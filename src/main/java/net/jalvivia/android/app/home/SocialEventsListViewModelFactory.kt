package net.jalvivia.android.app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.socialevents.list.SocialEventsListModule
import net.jalvivia.android.socialevents.list.SocialEventsListViewModel

/**
 * Builds the events list view model from its module, running the use case in the background.
 */
class SocialEventsListViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val module: SocialEventsListModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SocialEventsListViewModel(module.useCase, module.state, executorFactory.ioContext) as T
}
