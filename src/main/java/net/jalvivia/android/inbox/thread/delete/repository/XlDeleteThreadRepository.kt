/*
 * Deletes threads through the thread action service and converts failures into
 * DeleteThreadException. An XlException from the call becomes a network error wrapping it, and an
 * unsuccessful response becomes an error with the response code and throwable. The method returns
 * normally only when the response is successful.
 */
package net.jalvivia.android.inbox.thread.delete.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadException
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadRepository

class XlDeleteThreadRepository(
    val service: ThreadActionService
) : DeleteThreadRepository {

    override fun deleteThreads(aboIds: List<String>) {
        val response: ApiResponse<Void> = try {
            service.deleteThreads(aboIds)
        } catch (xle: XlException) {
            throw DeleteThreadException("Network error", xle)
        }
        if (!response.isSuccessful) {
            throw DeleteThreadException("Request not successful (${response.code})", response.throwable)
        }
    }
}
