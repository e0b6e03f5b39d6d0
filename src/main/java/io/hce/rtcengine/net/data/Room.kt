/*
 * Holds a room read from JSON by SerializedName keys, carrying the same fields as ResRoomInfo plus
 * a Call.
 */
package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName

/**
 * Only type is nullable, defaulting to null, so a payload without that key still maps.
 */
data class Room(
    @SerializedName("id")
    val id: String,

    @SerializedName("classification")
    val classification: String,

    @SerializedName("channelStructureType")
    val channelStructureType: String,

    @SerializedName("createdAt")
    val createdAt: Long,

    @SerializedName("userSessions")
    val userSessions: List<UserSession>,

    @SerializedName("call")
    val call: Call,

    @SerializedName("type")
    val type: String? = null,
)
