package app.call.peer

import app.call.control.ThreadUtils
import app.call.log.Logger
import io.hce.message.models.MessageRevision1Offer
import java.util.LinkedList
import java.util.Timer
import java.util.UUID
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription

/**
 * Publishing side: adds only SEND_ONLY transceivers and creates the offer during construction. The
 * remote answer comes in through setRemoteAnswer(answerSdp). It must be constructed on the worker
 * thread.
 */
class OfferConnection(
    cId: String,
    pc: PeerConnection,
    localMediaStream: MediaStream,
    connectionListener: RtcListener,
    observer: DelegatingObserver,
) : PeerSession(cId, pc, localMediaStream.videoTracks.isNotEmpty(), connectionListener) {
    private var localStream: MediaStream = localMediaStream
    private val pendingLocalCandidates: LinkedList<IceCandidate> = LinkedList()
    private val statsScheduler: Timer = Timer()

    private lateinit var sdpObserver: PublisherSdpObserver

    init {
        ThreadUtils.checkWorkerThread()
        // The delegate is set before transceivers and the offer are created, so candidate and
        // renegotiation events from them reach this session.
        observer.setDelegate(PeerEventObserver())
        sdpObserver = PublisherSdpObserver()
        val mediaStreamLabels: List<String> = listOf(localStream.id)

        // Only the first audio track and the first video track of the stream are sent, both
        // labelled with the stream id.
        val audioTrack = localStream.audioTracks.getOrNull(0)
        if (audioTrack != null) {
            isAudioSending = true
            peerConnection?.addTransceiver(
                audioTrack, RtpTransceiver.RtpTransceiverInit(
                    RtpTransceiver.RtpTransceiverDirection.SEND_ONLY,
                    mediaStreamLabels
                )
            )
        }
        val videoTrack = localStream.videoTracks.getOrNull(0)
        if (videoTrack != null) {
            isVideoSending = true
            // add simulcast encoding
            val videoEncodingParameter = buildSimulcastEncodings()
            peerConnection?.addTransceiver(
                videoTrack, RtpTransceiver.RtpTransceiverInit(
                    RtpTransceiver.RtpTransceiverDirection.SEND_ONLY,
                    mediaStreamLabels,
                    videoEncodingParameter
                )
            )
        }
        // Created before createOffer so that the data channel is included in the offer.
        peerConnection?.createDataChannel(UUID.randomUUID().toString(), DataChannel.Init())
        super.setAudioEnabled(true, localStream)
        this.mediaConstraints = MediaConstraints()


        mediaConstraints.optional.add(
            MediaConstraints.KeyValuePair(
                "DtlsSrtpKeyAgreement",
                "true"
            )
        )
        Logger.log( "createOffer")
        peerConnection?.createOffer(sdpObserver, mediaConstraints)

        // Run the stats task every two seconds
        statsScheduler.schedule(statsTimer, 0, 2000)
    }

    private fun applyRemoteDescription(description: SessionDescription) {
        ThreadUtils.checkWorkerThread()
        Logger.log("setRemoteDescription type: ${description.type.canonicalForm()}")
        peerConnection?.setRemoteDescription(sdpObserver, description)
    }

    private fun buildLocalOfferAction(sdp: SessionDescription): SdpCallbackObserver {
        return SdpCallbackObserver(setSuccess = {
            Logger.log( "Local Offer SDP set successfully")
            ThreadUtils.runOnWorker {
                rtcListener?.onLocalSdp(connectionId, "GroupPublisherOffer", sdp.description)
            }
        })
    }

    /**
     * Skipped while isFirstConnection is still true or while an offer/answer exchange is in progress
     * (signaling not STABLE), so restarts don't pile up.
     */
    fun createIceRestartOffer() {
        ThreadUtils.runOnWorker {
            // to avoid sending multiple restarts, first check if a connection is already established
            if (isFirstConnection) {
                Logger.log( "return restart - first connection not established yet")
                return@runOnWorker
            }
            // then check if the signaling state is stable, otherwise return
            if (peerConnection?.signalingState() != PeerConnection.SignalingState.STABLE) {
                Logger.log("return restart - signaling state is not stable")
                return@runOnWorker
            }
            Logger.log("create IceRestart Offer")
            // This observer bypasses PublisherSdpObserver, so localSdpDescription keeps the first offer.
            // The new offer reaches the listener with the type string "GroupPublisherOffer".
            val iceRestartObserver = SdpCallbackObserver(createSuccess = { sdp ->
                Logger.log( "${sdp.type.canonicalForm()} SDP: ${sdp.description}")

                // Once a session description is created, calling create offer again will have no effect,
                // we trigger a new observable offer to use the new ice credentials
                ThreadUtils.runOnWorker {
                    peerConnection?.setLocalDescription(buildLocalOfferAction(sdp), sdp)
                }
            })
            peerConnection?.createOffer(iceRestartObserver, mediaConstraints)
        }
    }

    private inner class PeerEventObserver : PeerObserver() {
        override fun onIceCandidate(candidate: IceCandidate) {
            ThreadUtils.runOnWorker {
                // Candidates gathered before the answer is applied are held back.
                // setRemoteAnswer sends them first.
                if (peerConnection?.remoteDescription == null) {
                    pendingLocalCandidates.add(candidate)
                } else {
                    rtcListener?.onIceCandidate(connectionId, candidate)
                }
            }
        }

        override fun onRemoveStream(stream: MediaStream?) {
            Logger.log( "onRemoveStream stream: $stream")
        }

        override fun onRenegotiationNeeded() {
            super.onRenegotiationNeeded()
            // Renegotiation leads to an ICE restart only after the first connection. Before that,
            // the initial offer is still pending.
            if (!isFirstConnection) {
                createIceRestartOffer()
            }
        }
    }

    private inner class PublisherSdpObserver : SdpFailureObserver() {
        override fun onCreateSuccess(localSdp: SessionDescription) {
            // Only the first created offer is used. A non-empty localSdpDescription means one was already
            // taken, and later creations are ignored.
            if (localSdpDescription.isNotEmpty()) {
                Logger.log("Already has sdp")
                return
            }

            Logger.log( "${localSdp.type.canonicalForm()} SDP: ${localSdp.description}")
            localSdpDescription = localSdp.description
            ThreadUtils.runOnWorker {
                Logger.log("setLocalDescription type: ${localSdp.type.canonicalForm()}")
                // Passing this makes onSetSuccess below fire for the local description as well.
                peerConnection?.setLocalDescription(this,
                    localSdp
                )
            }
        }

        override fun onSetSuccess() {
            // One observer serves both the local and the remote set. A present remote description
            // marks the remote one. It is read before the hop to the worker.
            val hasRemoteDescription = peerConnection?.remoteDescription != null
            ThreadUtils.runOnWorker {
                if (!hasRemoteDescription) {
                    Logger.log( "Local SDP set successfully")
                    rtcListener?.onLocalSdp(connectionId, MessageRevision1Offer.Type.offer.value, localSdpDescription)
                } else {
                    Logger.log( "Remote SDP set successfully")
                    drainPendingIceCandidates()
                    pendingLocalCandidates.forEach {
                        rtcListener?.onIceCandidate(connectionId, it)
                    }
                    pendingLocalCandidates.clear()
                }
            }
        }
    }

    /**
     * Runs on the worker. A null listener and peerConnection turn late callbacks into no-ops.
     */
    override fun close() {
        ThreadUtils.runOnWorker {
            statsTimer.cancel()
            statsScheduler.cancel()
            setAudioEnabled(false, localStream)
            peerConnection?.dispose()
            peerConnection = null
            rtcListener = null
        }
    }
    
    /**
     * Applies the remote ANSWER. Queued candidates go to the listener before it
     * is set.
     */
    override fun setRemoteAnswer(answerSdp: String) {
        ThreadUtils.runOnWorker {
            pendingLocalCandidates.forEach {
                rtcListener?.onIceCandidate(connectionId, it)
            }
            pendingLocalCandidates.clear()
            val sessionDescription = SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
            applyRemoteDescription(sessionDescription)
        }
    }

    override fun createAnswer(offerSdp: String) {
        throw UnsupportedOperationException()
    }

}
