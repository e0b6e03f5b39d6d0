/*
 * Returns the stored threads, declaring ThreadsStoreException so Java callers must handle a failed
 * read.
 */
package net.jalvivia.android.inbox.threads.store

import net.jalvivia.android.api.xl.models.apixl.inbox.Threads

interface ThreadStoreSource {
    @Throws(ThreadsStoreException::class)
    fun get(): Threads
}
