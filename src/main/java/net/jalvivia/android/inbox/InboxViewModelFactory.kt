/*
 * A ViewModelProvider.Factory that builds three inbox view models from injected dependencies. The
 * threads model is built through InboxThreadsViewModelFactory. The contact-filter and breaker
 * models get executorFactory.ioContext as their coroutine context. Any other requested class
 * throws IllegalStateException.
 */
package net.jalvivia.android.inbox

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.contact.filter.onboarding.core.AccessRepository
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.contact.filter.access.ContactFilterViewModel
import net.jalvivia.android.inbox.invitations.breaker.InboxInvitationsBreakerViewModel
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerRepository
import net.jalvivia.android.inbox.invitations.sent.ui.InboxThreadsViewModelFactory
import net.jalvivia.android.inbox.threads.InboxThreadsModule
import net.jalvivia.android.inbox.threads.InboxThreadsViewModel
import net.jalvivia.android.inbox.threads.store.ThreadListListener

/** Builds the inbox tab's view models: threads, invitations breaker and contact-filter access. */
class InboxViewModelFactory(
    private val threadsModule: InboxThreadsModule,
    private val threadsStore: ThreadListListener,
    private val accessRepository: AccessRepository,
    private val breakerRepository: InboxInvitationsBreakerRepository,
    private val memberName: () -> String,
    private val resources: Resources,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The when compares Class objects for equality, so a subclass or supertype argument falls to
     * the else branch. The unchecked cast holds because each branch returns the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // A new InboxThreadsViewModelFactory is made for each request and gets the whole
        // executorFactory rather than a context.
        InboxThreadsViewModel::class.java -> InboxThreadsViewModelFactory(threadsModule, threadsStore, executorFactory).createThreadsViewModel()
        ContactFilterViewModel::class.java -> ContactFilterViewModel(accessRepository, executorFactory.ioContext)
        // memberName is passed on as the function itself, so no name is read here.
        InboxInvitationsBreakerViewModel::class.java ->
            InboxInvitationsBreakerViewModel(breakerRepository, memberName, resources, executorFactory.ioContext)
        else -> throw IllegalStateException("cannot build $modelClass")
    } as T
}
