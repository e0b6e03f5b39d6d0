/*
 * Data class of three values; @SerializedName fixes each Gson JSON key, so renaming a property
 * keeps its key on the wire.
 */
package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName

data class ResJoinRoom(
    @SerializedName("applicationId")
    val applicationId: String,
    @SerializedName("userSession")
    val userSession: UserSession,
    @SerializedName("room")
    val room: Room,
)
