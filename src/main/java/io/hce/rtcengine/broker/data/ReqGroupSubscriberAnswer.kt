/*
 * Subscriber answer: key is sent as sessionId, with request groupSubscriberAnswer and sdpType
 * answer.
 */
package io.hce.rtcengine.broker.data

class ReqGroupSubscriberAnswer(groupId: String, key: String, sdp: String) :
    ReqGroupOfferAnswer(
        groupId = groupId,
        sessionId = key,
        sdp = sdp,
        request = "groupSubscriberAnswer",
        sdpType = "answer"
    )
