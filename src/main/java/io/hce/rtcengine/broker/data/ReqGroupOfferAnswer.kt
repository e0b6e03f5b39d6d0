/*
 * Shared JSON body for group SDP messages. Subclasses fix request and sdpType, while Gson writes
 * each field under its annotated name.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

open class ReqGroupOfferAnswer(
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("sessionId")
    val sessionId: String,

    @SerializedName("sdp")
    val sdp: String,
    @SerializedName("request")
    val request: String,
    @SerializedName("sdpType")
    val sdpType:String
) :
    ReqCommon()
