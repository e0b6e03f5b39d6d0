/*
 * Publisher offer: key is sent as sessionId, with request groupPublisherOffer and sdpType offer.
 */
package io.hce.rtcengine.broker.data

class ReqGroupPublisherOffer(groupId: String, key: String, sdp: String) :
    ReqGroupOfferAnswer(
        groupId = groupId,
        sessionId = key,
        sdp = sdp,
        request = "groupPublisherOffer",
        sdpType = "offer"
    )
