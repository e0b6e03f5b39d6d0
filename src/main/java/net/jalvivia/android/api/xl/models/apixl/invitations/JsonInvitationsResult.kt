package net.jalvivia.android.api.xl.models.apixl.invitations

import com.squareup.moshi.Json
import net.jalvivia.android.api.xl.models.apixl.inbox.Message

/**
 * An invitation: its conversation, the inviting member and the last message.
 */
data class JsonInvitationsResult(
    @Json(name = "thread_id") val threadId: String? = null,
    val profile: Profile? = null,
    @Json(name = "last_message") val lastMessage: Message? = null
) {
    data class Profile(
        @Json(name = "aboid") val aboId: String? = null,
        val nickname: String? = null,
        val kvk: String? = null
    )
}
