package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * Both limits are var, so changing one changes equals and hashCode. Don't change them while the
 * instance is a map key.
 */
data class DataChannelSetting(
    @c("maxPacketByte") var maxPacketByte: Int,
    @c("maxPacketCountPerSec") var maxPacketCountPerSec: Int,
)
