/*
 * Gson-mapped data channel limits: maximum bytes per packet and packets per second.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class DataChannelSetting(
    @SerializedName("maxPacketByte") var maxPacketByte: Int,
    @SerializedName("maxPacketCountPerSec") var maxPacketCountPerSec: Int,
)
