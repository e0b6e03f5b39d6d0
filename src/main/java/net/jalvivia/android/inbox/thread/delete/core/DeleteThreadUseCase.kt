/*
 * Deletes threads for any number of aboIds passed as varargs.
 */
package net.jalvivia.android.inbox.thread.delete.core

interface DeleteThreadUseCase {
    fun deleteThreads(vararg aboIds: String)
}
