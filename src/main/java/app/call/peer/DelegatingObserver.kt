/*
 * Forwards every PeerConnection.Observer callback unchanged to one swappable delegate, so a peer
 * connection can be created with this observer before the object that handles its events exists.
 * AnswerConnection installs its own handler through setDelegate in its init. Callbacks that arrive
 * while no delegate is set are dropped, and setting a new delegate means only the latest one
 * receives later events.
 */
package app.call.peer

import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

class DelegatingObserver : PeerConnection.Observer {

    /**
     * Null until setDelegate is called, and each forward uses a safe call, so any event before
     * then is lost.
     */
    private var delegate: PeerConnection.Observer? = null

    /**
     * Replaces any earlier delegate rather than adding a second one.
     */
    fun setDelegate(observer: PeerConnection.Observer) {
        delegate = observer
    }


    override fun onIceCandidate(iceCandidate: IceCandidate?) {

        delegate?.onIceCandidate(iceCandidate)
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState?) {

        delegate?.onSignalingChange(state)

    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {

        delegate?.onIceConnectionChange(state)

    }

    override fun onConnectionChange(state: PeerConnection.PeerConnectionState?) {

        delegate?.onConnectionChange(state)

    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {

        delegate?.onIceConnectionReceivingChange(receiving)

    }

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {

        delegate?.onIceGatheringChange(state)

    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {

        delegate?.onIceCandidatesRemoved(candidates)

    }

    override fun onAddStream(stream: MediaStream?) {

        delegate?.onAddStream(stream)
    }

    override fun onRemoveStream(stream: MediaStream?) {

        delegate?.onRemoveStream(stream)

    }

    override fun onDataChannel(channel: DataChannel?) {

        delegate?.onDataChannel(channel)
    }

    override fun onRenegotiationNeeded() {

        delegate?.onRenegotiationNeeded()
    }

    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {

        delegate?.onSelectedCandidatePairChanged(event)
    }

    /**
     * A null receiver or stream array is passed through as is, and the delegate decides how to
     * handle it.
     */
    override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {

        delegate?.onAddTrack(receiver, streams)

    }

    override fun onTrack(transceiver: RtpTransceiver?) {

        delegate?.onTrack(transceiver)

    }

    override fun onRemoveTrack(receiver: RtpReceiver?) {

        delegate?.onRemoveTrack(receiver)

    }

    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {

        delegate?.onStandardizedIceConnectionChange(newState)

    }
}
