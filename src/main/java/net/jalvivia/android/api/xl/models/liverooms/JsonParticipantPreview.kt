/*
 * A participant in a room's preview, shown by one picture.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonParticipantPreview(val picture: String)
