/*
 * Wraps ThreadActionService and records each successful read or delete in its cache, then returns
 * the response unchanged. Failed calls leave both caches untouched.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.conversation.ThreadRead
import net.jalvivia.android.api.xl.models.cache.DeleteThreads
import net.jalvivia.android.api.xl.models.cache.ReadThread
import net.jalvivia.android.api.xl.services.ThreadActionService

internal class ThreadActionCachingService(
    private val service: ThreadActionService,
    private val deleteCache: Cache<DeleteThreads>,
    private val readCache: Cache<ReadThread>
) : ThreadActionService {

    override fun readThread(threadId: String, payload: ThreadRead): ApiResponse<Void> {
        val response = service.readThread(threadId, payload)
        if (response.isSuccessful) {
            // Only the message id is taken from the payload and stored with the thread id.
            readCache.setValue(ReadThread(threadId, payload.messageId))
        }
        return response
    }

    override fun deleteThreads(aboIds: List<String>): ApiResponse<Void> {
        val response = service.deleteThreads(aboIds)
        if (response.isSuccessful) {
            // The whole id list is stored as one value.
            deleteCache.setValue(DeleteThreads(aboIds))
        }
        return response
    }
}
