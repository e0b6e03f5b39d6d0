package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse

/** Rights of the signed-in member on the conversation with aboId, as the API sends them. */
interface RightsSource {
    @Throws(RightsStoreException::class)
    operator fun get(aboId: String): JsonRightsResponse
}

/** Drops the cached rights so that the next read fetches them again. */
interface RightsStoreInvalidator {
    fun invalidate()
}

interface ConversationRightsRepository : RightsSource, RightsStoreInvalidator

class RightsStoreException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class MemberException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** Hides who a member is (pictures and pseudo) when the conversation is anonymous. */
interface Anonymizer {
    fun anonymize(member: Member): Member
}
