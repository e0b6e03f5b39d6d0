/*
 * Holds a room description read from JSON, each property tied to its key by SerializedName, so
 * renaming a property leaves the wire format unchanged.
 */
package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike Room, type is non-null here and there is no call field.
 */
data class ResRoomInfo (
    @SerializedName("id")
    val id: String,

    @SerializedName("classification")
    val classification: String,

    @SerializedName("channelStructureType")
    val channelStructureType: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("createdAt")
    val createdAt: Long,

    @SerializedName("userSessions")
    val userSessions: List<UserSession>,

    )
