/*
 * Forwards every MessagesService call to the delegate. Once postMessage returns without throwing,
 * the posted message is kept in a PostMessage cache, whatever the delegate returned.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.apixl.conversation.MessageCreated
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage
import net.jalvivia.android.api.xl.services.MessagesService

class CachedPostMessageService(val service: MessagesService, val postMessageCache: Cache<PostMessage>) : MessagesService {

    override fun postMessage(postMessage: PostMessage) =
        service.postMessage(postMessage).also { postMessageCache.setValue(postMessage) }

    override fun getMessages(path: String) =
        service.getMessages(path)

    override fun getMessages(params: Map<String, String>) =
        service.getMessages(params)
}
