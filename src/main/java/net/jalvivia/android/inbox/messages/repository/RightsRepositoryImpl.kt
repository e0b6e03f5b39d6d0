/*
 * Reads raw rights for an aboId from a RightsSource and converts them with a RightsMapper,
 * exposing the result as a ConversationSource. ParsingException and RightsStoreException are
 * rewrapped as ConversationException with the original cause; any other exception propagates
 * unchanged.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.inbox.messages.core.ConversationException
import net.jalvivia.android.inbox.messages.core.ConversationRights
import net.jalvivia.android.inbox.messages.core.ConversationSource
import net.jalvivia.android.parser.ParsingException

class RightsRepositoryImpl(
        private val store: RightsSource,
        private val mapper: RightsMapper
) : ConversationSource {
    override fun get(aboId: String): ConversationRights =
            try {
                mapper.toRights(store.get(aboId))
            } catch (parsingException: ParsingException) {
                throw ConversationException(cause = parsingException)
            } catch (rightsStoreException: RightsStoreException) {
                throw ConversationException(cause = rightsStoreException)
            }
}
