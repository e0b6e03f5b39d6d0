/*
 * Declares the messaging operations: fetching messages either from a map of query parameters or
 * from a path string, and posting a new message, which answers with the created message. Each
 * method declares XlException for Java callers.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.conversation.MessageCreated
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage

interface MessagesService {

    @Throws(XlException::class)
    fun getMessages(params: Map<String, String>): ApiResponse<Messages>

    @Throws(XlException::class)
    fun postMessage(postMessage: PostMessage): ApiResponse<MessageCreated>

    @Throws(XlException::class)
    fun getMessages(path: String): ApiResponse<Messages>
}
