package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName as c

/**
 * Has the same keys as Room but no call field, and type is required here.
 */
data class ResRoomInfo (
    @c("id")
    val id: String,

    @c("classification")
    val classification: String,

    @c("channelStructureType")
    val channelStructureType: String,

    @c("type")
    val type: String,

    @c("createdAt")
    val createdAt: Long,

    @c("userSessions")
    val userSessions: List<UserSession>,

    )
