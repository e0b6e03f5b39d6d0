package io.hce.rtcengine

/**
 * What a join publishes (video, audio) and whether remote users' audio and video are received by
 * default.
 */
class JoinOptions {
    var video: Boolean = true
    var audio: Boolean = true
    var audioSubscription: Boolean = true
    var videoSubscription: Boolean = true
}
