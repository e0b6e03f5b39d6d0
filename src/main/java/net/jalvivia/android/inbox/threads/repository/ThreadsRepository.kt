/*
 * Loads the stored inbox threads and maps them into a core page. It shows full last-message
 * details only when the right check returns exactly true, and it wraps store failures in the core
 * exception.
 */
package net.jalvivia.android.inbox.threads.repository

import net.jalvivia.android.common.subscriptions.RightChecker
import net.jalvivia.android.inbox.threads.core.InboxThreadException
import net.jalvivia.android.inbox.threads.core.InboxThreadRepository
import net.jalvivia.android.inbox.threads.core.InboxThreads
import net.jalvivia.android.inbox.threads.store.ThreadStoreSource
import net.jalvivia.android.inbox.threads.store.ThreadsStoreException

class ThreadsRepository(
    private val store: ThreadStoreSource,
    private val rightChecker: RightChecker,
) : InboxThreadRepository {

    override fun loadThreads(): InboxThreads = try {
        // A null or false result from check() both mean the last message is shown in reduced form.
        store.get().toThreadsPage(rightChecker.check() == true)
    } catch (exp: ThreadsStoreException) {
        throw InboxThreadException(exp)
    }
}
