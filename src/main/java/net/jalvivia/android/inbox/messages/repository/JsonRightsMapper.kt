/*
 * Converts the server's rights JSON into ConversationRights. Read permission is copied, while the
 * write blocks and the authorization status become one list of ConversationRestriction values,
 * blocks first. The conversation quota is kept when present. Unknown codes are dropped from blocks
 * but turn into UNAUTHORIZED when they appear as the status.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse
import net.jalvivia.android.inbox.messages.core.ConversationRestriction
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.BLOCKED_BY_ME
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.BLOCKED_BY_OTHER
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.DECLINED
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.FILTERED_CRITERIA
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.FILTERED_PHOTO
import net.jalvivia.android.inbox.messages.core.ConversationRestriction.UNAUTHORIZED
import net.jalvivia.android.inbox.messages.core.ConversationRights
import net.jalvivia.android.inbox.messages.core.Quota2

class JsonRightsMapper : RightsMapper {
    /**
     * isReadOnly is true when status is authorized and otherStatus is anything else. For example,
     * authorized with payment_required gives true, and both authorized gives false.
     */
    override fun toRights(jsonRightsResponse: JsonRightsResponse) =
        ConversationRights(
            isReadAllowed = jsonRightsResponse.read.content,
            restrictions = toContactFilters(jsonRightsResponse.write.blocked) +
                    toUnauthorizedReasons(jsonRightsResponse.write.authorization.status),
            isReadOnly = jsonRightsResponse.write.authorization.status == "authorized" && jsonRightsResponse.write.authorization.otherStatus != "authorized",
            quota = jsonRightsResponse.write.conversationQuotas?.let {
                    // The second Quota2 value is true only when status is conversation_quota. A
                    // missing conversationQuotas object leaves quota null.
                    Quota2(
                        it.remaining,
                        jsonRightsResponse.write.authorization.status == "conversation_quota"
                    )
                }
        )

    /**
     * Returns an empty list for authorized and conversation_quota, and [UNAUTHORIZED] for every
     * other value, whether payment_required or an unknown code.
     */
    fun toUnauthorizedReasons(reason: String): List<ConversationRestriction> =
            when (reason) {
            "authorized" -> null
            "conversation_quota" -> null
            "payment_required" -> UNAUTHORIZED
            else -> UNAUTHORIZED
        }.let { listOfNotNull(it) }

    fun toContactFilters(filters: List<String>): List<ConversationRestriction> =
        filters.mapNotNull {
            // Duplicates are kept. For example, blocked [CONTACTFILTER_AGE, CONTACTFILTER_HEIGHT,
            // UNKNOWN] yields [FILTERED_CRITERIA, FILTERED_CRITERIA], and the unknown code is
            // dropped.
            when (it) {
                "CONTACTFILTER_SMOKER" -> FILTERED_CRITERIA
                "CONTACTFILTER_PHOTO" -> FILTERED_PHOTO
                "CONTACTFILTER_BODY_SHAPE" -> FILTERED_CRITERIA
                "CONTACTFILTER_RELATIONSHIP" -> FILTERED_CRITERIA
                "BLACKLISTED_BY_OTHER" -> BLOCKED_BY_OTHER
                "BLACKLISTED_BY_ME" -> BLOCKED_BY_ME
                "CONTACTFILTER_CHILDREN_WISH" -> FILTERED_CRITERIA
                "CONTACTFILTER_HAS_CHILDREN" -> FILTERED_CRITERIA
                "DECLINED_INVITATION" -> DECLINED
                "CONTACTFILTER_COUNTRY" -> FILTERED_CRITERIA
                "CONTACTFILTER_AGE" -> FILTERED_CRITERIA
                "CONTACTFILTER_ONLY_LIKED_MEMBER" -> FILTERED_CRITERIA
                "CONTACTFILTER_STUDIES" -> FILTERED_CRITERIA
                "CONTACTFILTER_HEIGHT" -> FILTERED_CRITERIA
                else -> null
            }
        }
}
