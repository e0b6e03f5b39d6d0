/*
 * Contract for turning the rights JSON into ConversationRights. Implementations may signal bad
 * input with ParsingException, which RightsRepositoryImpl converts to ConversationException.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse
import net.jalvivia.android.inbox.messages.core.ConversationRights
import net.jalvivia.android.parser.ParsingException

interface RightsMapper {

    @Throws(ParsingException::class)
    fun toRights(jsonRightsResponse: JsonRightsResponse): ConversationRights

}
