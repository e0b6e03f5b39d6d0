/*
 * Wraps one optional id string, null unless set or read from JSON.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThreadLink(
  var id: String? = null
)
