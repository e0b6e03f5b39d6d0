/*
 * readThread sends a ThreadRead payload for one thread id, while deleteThreads takes a list,
 * aboIds, so several conversations go in one call.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.conversation.ThreadRead

/**
 * Marks conversations read and deletes them.
 */
interface ThreadActionService {

    @Throws(XlException::class)
    fun readThread(threadId: String, payload: ThreadRead): ApiResponse<Void>

    @Throws(XlException::class)
    fun deleteThreads(aboIds: List<String>): ApiResponse<Void>
}
