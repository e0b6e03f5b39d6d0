/*
 * Wraps linked members keyed by string and returns the first one in the map's iteration order.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.Member

@JsonClass(generateAdapter = true)
data class MessagesLinked(
  var members: Map<String, Member>? = null
) {
  fun getFirstMember() = members?.values?.firstOrNull()
}
