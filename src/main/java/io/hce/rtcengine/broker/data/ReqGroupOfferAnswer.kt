package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * Open so each subclass can fix request and sdpType for its own message kind.
 */
open class ReqGroupOfferAnswer(
    @c("groupId")
    val groupId: String,
    @c("sessionId")
    val sessionId: String,

    @c("sdp")
    val sdp: String,
    @c("request")
    val request: String,
    @c("sdpType")
    val sdpType:String
) :
    ReqCommon()
