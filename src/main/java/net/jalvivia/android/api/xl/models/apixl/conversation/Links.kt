/*
 * Optional receiver and sender thread links of a conversation message.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    val receiver: ThreadLink? = null,
    val sender: ThreadLink? = null
)
