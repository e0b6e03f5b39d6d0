/*
 * Deletes the threads for a list of aboIds in one call and fails with DeleteThreadException, whose
 * cause defaults to null.
 */
package net.jalvivia.android.inbox.thread.delete.core

interface DeleteThreadRepository {
    @Throws(DeleteThreadException::class)
    fun deleteThreads(aboIds: List<String>)
}

class DeleteThreadException(message: String?, cause: Throwable? = null) : Exception(message, cause)
