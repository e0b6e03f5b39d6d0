/*
 * Callback contract through which peer sessions report SDP, ICE candidates, streams, data
 * channels, stats and connection state. Every method except onDataChannel is keyed by the peer's
 * id.
 */
package app.call.peer

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream

interface RtcListener {

    fun onRemovedRemoteStream(peerId: String, msId: String)

    fun onConnecting(peerId: String)


    fun onReconnecting(peerId: String)

    fun onPeerConnectionStats(peerId: String, stats: List<StreamQualityInfo>)


    fun onFailed(peerId: String)


    fun onDisconnected(peerId: String)


    fun onRemovedRemoteTrack(peerId: String, trackId: String, trackKind: String)


    fun onIceCandidate(peerId: String, candidate: IceCandidate)


    fun onLocalSdp(peerId: String, type: String, description: String)


    fun onConnected(peerId: String)


    fun onConnectionError(peerId: String, error: Exception)

    /**
     * NegotiatingPeer passes the fixed label ARDAMS as receiver, and an empty kind when no track
     * is known.
     */
    fun onStreamAdded(peerId: String, receiver: String, stream: MediaStream, kind: String)
    fun onDataChannel(dataChannel: DataChannel)
}
