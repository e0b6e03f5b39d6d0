package io.hce.rtcengine.broker.data

import a.a.c.n.a.a.z.c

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
