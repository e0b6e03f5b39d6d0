package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

abstract class ReqCommon {
    // Request id taken from the digits of a random number
    @SerializedName("id")
    val id = Math.random().toString().let { it.slice(2..it.length - 2) }
}
