/*
 * Holds a list of conversation messages together with meta, links, linked members and two status
 * strings.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.Member

@JsonClass(generateAdapter = true)
data class Messages(
  var messages: List<Message>? = null,
  var meta: Meta? = null,
  var links: Links? = null,
  var linked: MessagesLinked? = null,
  var harassment: String? = null,
  var conversation_state: String? = null
) {
  /**
   * Returns null when linked is null or holds no member.
   */
  fun getMember(): Member? = linked?.getFirstMember()
}
