/*
 * Passes getThreads through and caches any response that has a body.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.services.ThreadsService

internal class ThreadsListCachingService(
    private val service: ThreadsService,
    private val threadsCache: Cache<Threads>
) : ThreadsService {

    override fun getThreads(id: String?): ApiResponse<Threads> {
        val response = service.getThreads(id)
        // Caching depends only on the body being non-null, not on isSuccessful.
        response.body?.apply {
            threadsCache.setValue(this)
        }
        return response
    }
}
