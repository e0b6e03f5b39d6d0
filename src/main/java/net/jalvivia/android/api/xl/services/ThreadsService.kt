package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads

/**
 * The member's conversations, a page at a time: id is the link to the next page (a page's
 * meta.links.next), null for the first page.
 */
interface ThreadsService {

    @Throws(XlException::class)
    fun getThreads(id: String?): ApiResponse<Threads>
}
