/*
 * Keeps one conversation in memory by merging three lists: pages fetched through MessagesService,
 * messages the user posted (rebuilt locally from the post response), and messages pushed through
 * onNewMessage. get loads the first page lazily and returns the merged, newest-first view with
 * metadata from the first page. loadNextPage appends pages by following the last page's next link.
 * Every change to pages, every successful post and every incoming message calls all observers
 * synchronously on the caller's thread. invalidate resets pages, sent messages and lastCreatedId,
 * but received messages are kept.
 */
package net.jalvivia.android.inbox.messages.store

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.conversation.Links
import net.jalvivia.android.api.xl.models.apixl.conversation.Message
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage
import net.jalvivia.android.api.xl.models.apixl.conversation.ThreadLink
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.volley.requests.inbox.messages.MessagesParamsBuilder
import net.jalvivia.android.websocket.api.NewMessage
import timber.log.Timber

/**
 * Point d'accès pour récupérer des conversations.
 */
class MessagesStoreImpl(
    private val clock: Clock,
    private val messagesService: MessagesService
) : MessagesStore {

    /**
     * Replaced, never mutated, on add and remove, so a notification loop keeps iterating its own
     * snapshot even if an observer registers or unregisters during the callback.
     */
    private var observers: List<() -> Unit> = listOf()
    /**
     * Starts empty and becomes null after invalidate; get and loadNextPage treat both as nothing
     * loaded.
     */
    private var pages: List<Messages>? = listOf()
    private var sentMessages: List<Message>? = null
    /**
     * Not cleared by invalidate, so pushed messages survive a reload and are merged again.
     */
    private var receivedMessages: List<Message>? = null
    /**
     * Set from the harassment field of the last post response; while non-null it replaces the
     * first page's harassment in get.
     */
    private var lastCreatedId: String? = null

    override fun addObserver(observer: () -> Unit) {
        observers = observers + observer
    }

    /**
     * setPages notifies observers before the next two fields are cleared, so an observer reading
     * the store during that callback still sees the old sentMessages and lastCreatedId.
     */
    override fun invalidate() {
        setPages(null)
        sentMessages = null
        lastCreatedId = null
    }

    /**
     * Notifies only when the new list is unequal to the old one: calling setPages(null) twice
     * notifies once.
     */
    fun setPages(messages: List<Messages>?) {
        val hasChanged = pages != messages
        pages = messages

        if (hasChanged) {
            observers.forEach { observer -> observer.invoke() }
        }
    }

    override fun removeObserver(observer: () -> Unit) {
        // Removes the first element equal to the argument, so the same lambda instance given to
        // addObserver must be passed; a different lambda leaves the list unchanged.
        observers = observers - observer
    }

    /**
     * False when nothing is loaded, or when the last page's next link is null or empty.
     */
    override fun hasNext(): Boolean = !pages?.lastOrNull()?.meta?.links?.next.isNullOrEmpty()

    /**
     * Does nothing without a next link. A failed fetch is logged and leaves pages and observers
     * untouched; on success, pages stay in load order.
     */
    override fun loadNextPage() {
        pages?.lastOrNull()?.meta?.links?.next?.let { nextPageUrl ->
            try {
                setPages((pages ?: listOf()) + fetchNextPage(nextPageUrl))
            } catch (ex: MessagesStoreException) {
                Timber.v(ex, "Cannot load next page")
            }
        }
    }

    /**
     * aboId is used only for this first fetch; while pages are held, any aboId returns the same
     * cached conversation. Fetch errors propagate to the caller.
     */
    override fun get(aboId: String): Messages? {
        // On charge la première page si aucune ne l'a été
        if (pages.isNullOrEmpty()) {
            setPages((pages ?: listOf()) + fetchMessages(aboId))
        }

        // Messages come from all pages plus local lists, but meta, links and the other fields come
        // from the first page only.
        return Messages(
            messages = collectMessages(),
            meta = pages?.firstOrNull()?.meta,
            linked = pages?.firstOrNull()?.linked,
            links = pages?.firstOrNull()?.links,
            harassment = lastCreatedId ?: pages?.firstOrNull()?.harassment,
            conversation_state = pages?.firstOrNull()?.conversation_state
        )
    }

    /**
     * Failures come in three kinds: a network XlException, a non-successful response carrying its
     * code, and anything thrown in the second try block. That last kind includes a null body and
     * observer exceptions, and is rewrapped as "Parsing error".
     */
    override fun postMessage(postMessage: PostMessage) {
        val response = try {
            messagesService.postMessage(postMessage)
        } catch (e: XlException) {
            throw MessagesStoreException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw MessagesStoreException("Request not successful (${response.code})", response.throwable)
        }
        try {
            val body = response.body ?: throw MessagesStoreException("Body is null", response.throwable)

            // Only when the payload has a message is a local copy stored, stamped with the local
            // clock time, sender "me", and the server's id and threadId; otherwise only
            // lastCreatedId changes.
            postMessage.messages?.let { messages ->

                val currentDate = OffsetDateTime.now(clock)

                sentMessages = sentMessages.orEmpty() + messages.copy(
                    creationDate = currentDate,
                    links = (messages.links ?: Links()).copy(
                        sender = ThreadLink("me")
                    ),
                    id = body.id,
                    threadId = body.threadId
                )
            }

            // Overwritten even with null, which makes get fall back to the first page's value.
            lastCreatedId = body.harassment

            // Unlike setPages, this notifies without any equality check.
            observers.forEach { observer -> observer.invoke() }
        } catch (err: Throwable) {
            throw MessagesStoreException("Parsing error", err)
        }
    }

    /**
     * The creation date is the local receipt time, not a server time, and the numeric sender id is
     * stored as a String.
     */
    override fun onNewMessage(newMessage: NewMessage) {
        val currentDate = OffsetDateTime.now(clock)

        val newMessagePayload = newMessage.data.message

        receivedMessages = (receivedMessages ?: listOf()) + Message(
            creationDate = currentDate,
            links = Links(
                sender = ThreadLink(
                    id = newMessage
                        .data
                        .sender
                        .id
                        .toString()
                )
            ),
            id = newMessagePayload.id,
            content = newMessagePayload.content,
            type = newMessagePayload.type,
            threadId = newMessagePayload.threadId
        )
        observers.forEach { it.invoke() }
    }

    /**
     * Arguments are swapped to sort newest first; compareValues ranks null lowest, so messages
     * with a null date end up last.
     */
    private class MessageDateComparator : Comparator<Message> {
        override fun compare(left: Message, right: Message): Int =
            compareValues(
                right.creationDate,
                left.creationDate
            )
    }

    /**
     * Concatenation order decides which copy distinctBy keeps. A page's copy of an id wins over
     * the sent copy, and the sent copy wins over the received one. The stable sort then keeps that
     * order among equal dates.
     */
    fun collectMessages(): List<Message> =
        pages
            .orEmpty()
            .flatMap { messages -> messages.messages.orEmpty() }
            .let { it + sentMessages.orEmpty() }
            .let { it + receivedMessages.orEmpty() }
            .distinctBy { message -> message.id }
            .sortedWith(
                MessageDateComparator()
            )

    /**
     * Fetches the first page for aboId, wrapping network, status and null-body failures as
     * MessagesStoreException.
     */
    fun fetchMessages(aboId: String): Messages {
        val response = try {
            messagesService.getMessages(MessagesParamsBuilder().setAboId(aboId).build())
        } catch (e: XlException) {
            throw MessagesStoreException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw MessagesStoreException("Request not successful (${response.code})", response.throwable)
        }
        try {
            return response.body
                ?: throw MessagesStoreException("Body is null", response.throwable)
        } catch (err: Throwable) {
            throw MessagesStoreException("Parsing error", err)
        }
    }

    @Throws(MessagesStoreException::class)
    fun fetchNextPage(url: String): Messages {
        val response = try {
            messagesService.getMessages(url)
        } catch (e: XlException) {
            throw MessagesStoreException("Network error", e)
        }
        if (response.isSuccessful.not()) {
            throw MessagesStoreException("Request not successful (${response.code})", response.throwable)
        }
        try {
            return response.body
                ?: throw MessagesStoreException("Body is null", response.throwable)
        } catch (err: Throwable) {
            throw MessagesStoreException("Parsing error", err)
        }
    }
}
