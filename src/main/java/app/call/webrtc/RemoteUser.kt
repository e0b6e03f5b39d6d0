/*
 * Mutable record of one remote participant, keyed by sessionId, with media flags, subscriptions
 * and layer.
 */
package app.call.webrtc

data class RemoteUser(
    val sessionId: String,
    var msId: String,
    var userId: String,
    var audioEnabled: Boolean = false,
    var videoEnabled: Boolean = false,
    var audioSubscription: Boolean,
    var videoSubscription: Boolean,
    var preferredSpatialLayer: SimulcastLayer
)
