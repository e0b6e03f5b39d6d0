package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads

/**
 * The inbox threads, page by page, with the thread actions.
 */
interface ThreadsService : ThreadActionService {

    /**
     * A null url asks for the first page; otherwise the url is a page's next link.
     */
    @Throws(XlException::class)
    fun getThreads(id: String?): ApiResponse<Threads>
}
