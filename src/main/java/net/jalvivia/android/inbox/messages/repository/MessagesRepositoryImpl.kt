/*
 * Reads a stored conversation for an aboId from MessagesSource and maps it to a Conversation, with
 * message mapping depending on the subscription check. Store, parsing and missing-entry failures
 * are rethrown as ConversationException carrying the original cause; other exceptions pass
 * through.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.common.subscriptions.RightChecker
import net.jalvivia.android.inbox.messages.core.Conversation
import net.jalvivia.android.inbox.messages.core.ConversationException
import net.jalvivia.android.inbox.messages.core.MessagesRepository
import net.jalvivia.android.inbox.messages.store.MessagesSource
import net.jalvivia.android.inbox.messages.store.MessagesStoreException
import net.jalvivia.android.parser.ParsingException

class MessagesRepositoryImpl(
    private val store: MessagesSource,
    val rightChecker : RightChecker
) : MessagesRepository {

    @Throws(ConversationException::class)
    override fun get(aboId: String): Conversation =
            try {
                // A null store result throws IllegalArgumentException here, which is caught below
                // and wrapped like the other failures.
                requireNotNull(store.get(aboId)).let {
                    // harassmentType is null when the entry has no harassment data.
                    val harassmentType = it.harassment?.let { toHarassmentType(it) }
                    Conversation(
                            aboId,
                            it.toMessages(rightChecker.check() == true),
                            harassmentType,
                            when(harassmentType) {
                                null -> toLeadsType(it.conversation_state)
                                else -> null
                            }
                    )
                }
            }
            catch (messagesStoreException: MessagesStoreException) {
                throw ConversationException(cause = messagesStoreException)
            }
            catch (parsingException: ParsingException) {
                throw ConversationException(cause = parsingException)
            }
            catch (illegalArgumentException: IllegalArgumentException) {
                throw ConversationException(cause = illegalArgumentException)
            }
}
