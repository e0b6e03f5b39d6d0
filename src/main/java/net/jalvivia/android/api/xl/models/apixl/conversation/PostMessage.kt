/*
 * Holds a Message and a Meta, each null unless set or read from JSON.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMessage(
    var messages: Message? = null,
    var meta: Meta? = null
)
