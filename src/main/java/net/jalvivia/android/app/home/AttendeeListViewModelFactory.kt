/*
 * Hands the view model the IO context from the executor factory, plus the store bus, interactor
 * and state held by AttendeeListComponents, as a new instance on each create call.
 */
package net.jalvivia.android.app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.socialevents.attendeelist.AttendeeListComponents
import net.jalvivia.android.socialevents.attendeelist.AttendeeListViewModel

/**
 * Builds the attendee list view model from its components, loading in the background.
 */
class AttendeeListViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val components: AttendeeListComponents
) : ViewModelProvider.Factory {

    /**
     * The requested class is never checked: every call returns an AttendeeListViewModel cast to T,
     * so a request for another class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttendeeListViewModel(executorFactory.ioContext, components.storeBus, components.interactor, components.state) as T
}
