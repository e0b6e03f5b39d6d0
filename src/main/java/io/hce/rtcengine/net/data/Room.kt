package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName as c

/**
 * Unlike ResRoomInfo, call is required and type is optional, defaulting to null.
 */
data class Room(
    @c("id")
    val id: String,

    @c("classification")
    val classification: String,

    @c("channelStructureType")
    val channelStructureType: String,

    @c("createdAt")
    val createdAt: Long,

    @c("userSessions")
    val userSessions: List<UserSession>,

    @c("call")
    val call: Call,

    @c("type")
    val type: String? = null,
)
