/*
 * ViewModelProvider.Factory that builds only InboxThreadsViewModel. It wires the view model with
 * the module's interactor and threads view, the thread list listener, and the executor factory's
 * io context.
 */
package net.jalvivia.android.inbox.invitations.sent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.threads.InboxThreadsModule
import net.jalvivia.android.inbox.threads.InboxThreadsViewModel
import net.jalvivia.android.inbox.threads.store.ThreadListListener

class InboxThreadsViewModelFactory(
    private val inboxThreadsModule: InboxThreadsModule,
    private val threadsStoreBusEvent: ThreadListListener,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The classes must be exactly equal, so a subclass or any other class falls through to the
        // IllegalStateException.
        if (modelClass == InboxThreadsViewModel::class.java) {
            // This unchecked cast cannot fail, because modelClass was just checked to be this
            // exact class.
            return createThreadsViewModel() as T
        }
        throw IllegalStateException("cannot build $modelClass")

    }

    fun createThreadsViewModel(): InboxThreadsViewModel {
        return InboxThreadsViewModel(
            inboxThreadsModule.getInteractor(),
            inboxThreadsModule.getThreadsView(),
            threadsStoreBusEvent,
            executorFactory.ioContext
        )
    }

}
