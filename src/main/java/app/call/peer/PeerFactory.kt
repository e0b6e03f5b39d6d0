/*
 * Chooses the PeerSession implementation for a CallMode. Each implementation receives the same
 * connection, listener and observer. Only the CALL mode receives the polite flag.
 */
package app.call.peer

import org.webrtc.MediaStream
import org.webrtc.PeerConnection

object PeerFactory {
    fun createPeer(
        cId: String,
        type: CallMode,
        peerConnection: PeerConnection,
        polite: Boolean,
        localMediaStream: MediaStream,
        rtcConnectionListener: RtcListener,
        observer: DelegatingObserver, ): PeerSession {
        // CALL negotiates in both directions using the polite flag. The multi modes do not
        // take polite.
        return when(type){
            CallMode.CALL -> NegotiatingPeer(
                cId, peerConnection, polite, localMediaStream,
                rtcConnectionListener,observer)
            CallMode.GROUP_PUB -> OfferConnection(cId, peerConnection, localMediaStream, rtcConnectionListener,observer)
            // The subscribe side receives only whether the local stream has video, not the stream
            // itself.
            CallMode.GROUP_SUB -> AnswerConnection(cId, peerConnection,
                localMediaStream.videoTracks.isNotEmpty(),
                rtcConnectionListener, observer)
        }

    }
}
