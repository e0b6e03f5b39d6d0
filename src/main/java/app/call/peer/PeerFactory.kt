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
        // MESH_SINGLE negotiates in both directions using the polite flag. The multi modes do not
        // take polite.
        return when(type){
            CallMode.MESH_SINGLE -> NegotiatingPeer(
                cId, peerConnection, polite, localMediaStream,
                rtcConnectionListener,observer)
            CallMode.MESH_MULTI_OFFER -> OfferConnection(cId, peerConnection, localMediaStream, rtcConnectionListener,observer)
            CallMode.MESH_MULTI_ANSWER -> AnswerConnection(cId, peerConnection,
                localMediaStream.videoTracks.isNotEmpty(),
                rtcConnectionListener, observer)
        }

    }
}
