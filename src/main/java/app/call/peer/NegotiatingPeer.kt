/*
 * Runs one two-way WebRTC call on a PeerConnection: it attaches local audio and video, negotiates
 * SDP offers and answers, and reports streams, data channels and local SDP to an RtcListener. The
 * first exchange goes through LocalSdpObserver. On that exchange the polite side offers and the
 * other side answers. Once isFirstConnection is false, remote offers pass through
 * handleRemoteOffer and new offers through createIceRestartOffer. These two paths share
 * makingOffer and pendingOffer to detect and resolve offer collisions. A Timer runs statsTimer
 * every two seconds until close cancels both.
 */
package app.call.peer

import app.call.log.Logger
import app.call.control.ThreadUtils
import app.rtc.device.CaptureSettings
import io.hce.message.models.MessageRevision1Answer
import io.hce.message.models.MessageRevision1Offer
import java.util.Timer
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription

/**
 * The base session gets whether the local stream has any video track, computed once here. polite
 * decides which side sends the first offer.
 */
class NegotiatingPeer(
    cId: String,
    pc: PeerConnection,
    private val polite: Boolean,
    localMediaStream: MediaStream,
    connectionListener: RtcListener,
    observer: DelegatingObserver,
) : PeerSession(cId, pc, localMediaStream.videoTracks.isNotEmpty(), connectionListener) {


    /**
     * Set by the constructor or addAudioTrack and used by stopAudio. It stays null when the stream
     * had no audio track and none was added.
     */
    private var audioSender: RtpSender? = null
    /**
     * Runs statsTimer from the constructor. close cancels it, and a cancelled Timer cannot be
     * scheduled again.
     */
    private val statsScheduler = Timer()
    private var localStream: MediaStream = localMediaStream
    /**
     * Used on the first-connection path for both creating and setting descriptions, so its
     * onSetSuccess sees every set of that phase.
     */
    private var sdpObserver = LocalSdpObserver()
    /**
     * Remote offer held on the non-polite side while our own offer is in flight. offerCallbacks
     * applies it with a rollback once our local offer has been set.
     */
    private var pendingOffer: String? = null
    /**
     * True from createIceRestartOffer until the local offer is set or creating or setting it
     * fails. While true it blocks a second restart and makes any remote offer count as a
     * collision.
     */
    private var makingOffer = false

    init {
        ThreadUtils.checkWorkerThread()
        observer.setDelegate(TrackObserver())
        val streamIds = listOf(this.localStream.id)
        val audioTrack = this.localStream.audioTracks.firstOrNull()

        // With no local audio, a receive-only audio transceiver is added instead, so the SDP still
        // negotiates incoming audio.
        if (audioTrack != null) {
            isAudioSending = true
            audioSender = peerConnection?.addTrack(audioTrack, streamIds)
        } else {
            peerConnection?.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY, streamIds)
            )
        }
        val videoTrack = localMediaStream.videoTracks.firstOrNull()
        if (videoTrack != null) {
            peerConnection?.addTrack(videoTrack, streamIds)
        }
        // Bitrate limits: minimum 100000 bps, current left unset, maximum derived from capture fps
        // and resolution.
        val bitrate = getTargetBitrate(CaptureSettings.fps, CaptureSettings.resolution)
        peerConnection?.setBitrate(100_000, null, bitrate)
        // Built before maybeCreateOffer, because every offer and answer call passes these
        // constraints.
        mediaConstraints = MediaConstraints()
        mediaConstraints.optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
        // Only the polite side opens the data channel and creates the first offer here. The other
        // side waits for createAnswer.
        maybeCreateOffer()
        // A delay of 0 runs the first stats pass at once, then every 2000 ms.
        statsScheduler.schedule(statsTimer, 0, 2000)

    }


    /**
     * Installed as the delegate of the DelegatingObserver passed to the constructor, so
     * PeerConnection events reach these overrides.
     */
    inner class TrackObserver : PeerObserver() {
        override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
            super.onAddTrack(receiver, mediaStreams)
            // Posts one onStreamAdded per stream to the worker. The kind is empty when the
            // receiver or its track is null.
            mediaStreams?.forEach {
                ThreadUtils.runOnWorker {
                    rtcListener?.onStreamAdded(
                        connectionId, "ARDAMS", it,
                        receiver?.track()?.kind() ?: ""
                    )
                }
            }
        }

        override fun onDataChannel(dataChannel: DataChannel?) {
            super.onDataChannel(dataChannel)
            if (dataChannel != null) {
                rtcListener?.onDataChannel(dataChannel)
            }
        }

        override fun onRenegotiationNeeded() {
            super.onRenegotiationNeeded()
            // During the first connection, renegotiation is left to the initial offer and answer.
            // Afterwards it starts a restart offer, which still checks its own guards.
            if (!isFirstConnection) {
                createIceRestartOffer()
            }
        }
    }


    /**
     * Drops our own local offer with a ROLLBACK description, then answers the remote offer. The
     * rollback comes first so signaling leaves the have-local-offer state before the remote offer
     * is set.
     */
    private fun rollbackAndApplyOffer(offerSdp: String) {
        ThreadUtils.checkWorkerThread()
        Logger.log("set Rollback Local Offer on collision")
        peerConnection?.setLocalDescription(
            SdpCallbackObserver(),
            SessionDescription(SessionDescription.Type.ROLLBACK, "")
        )

        answerOffer(offerSdp)
    }


    /**
     * First step of the answer path: once the answer is created, its SDP is logged and set as the
     * local description on the worker, and answerCallbacks takes over.
     */
    private fun localSdpCallbacks(): SdpCallbackObserver {
        return SdpCallbackObserver(
            {
                Logger.log(it.type.canonicalForm() + " SDP: " + it.description)
                ThreadUtils.runOnWorker {
                    peerConnection?.setLocalDescription(
                        answerCallbacks(it),
                        it
                    )
                }
            }, null, null
        )
    }


    /**
     * Second step of the answer path: only after the local answer is set is it sent through
     * onLocalSdp, and queued ICE candidates drained after it.
     */
    private fun answerCallbacks(sdp: SessionDescription): SdpCallbackObserver {
        return SdpCallbackObserver(
            null,
            {
                Logger.log("Local Answer SDP set successfully")
                ThreadUtils.runOnWorker {
                    rtcListener?.onLocalSdp(connectionId, sdp.type.canonicalForm(), sdp.description)
                    drainPendingIceCandidates()
                }
            }, null


        )
    }


    /**
     * Sets the remote offer and requests an answer at once, without waiting for the set to finish.
     * The answer then flows through localSdpCallbacks and answerCallbacks.
     */
    private fun answerOffer(offerSdp: String) {
        ThreadUtils.checkWorkerThread()
        val sessionDescription = SessionDescription(SessionDescription.Type.OFFER, offerSdp)
        Logger.log("setRemoteDescription type: " + sessionDescription.type.canonicalForm())
        peerConnection?.setRemoteDescription(
            SdpCallbackObserver(),
            sessionDescription
        )
        Logger.log("create Local Answer")
        peerConnection?.createAnswer(localSdpCallbacks(), mediaConstraints)
    }


    /**
     * Example: the non-polite side is restarting, and the peer's offer arrives and is stored in
     * pendingOffer. When our offer is set, it is sent, makingOffer is cleared, and the held offer
     * is rolled back and answered.
     */
    private fun offerCallbacks(sdp: SessionDescription): SdpCallbackObserver {
        return SdpCallbackObserver(
            null,
            {
                Logger.log("Local Offer SDP set successfully")
                ThreadUtils.runOnWorker {
                    rtcListener?.onLocalSdp(connectionId, sdp.type.canonicalForm(), sdp.description)
                    makingOffer = false
                    pendingOffer?.let { cachedOffer ->
                        rollbackAndApplyOffer(cachedOffer)
                        pendingOffer = null
                    }
                }
            }, null
        ) {
            // Failure also clears makingOffer. Without this, createIceRestartOffer would refuse every later
            // restart.
            makingOffer = false
        }
    }


    // An offer collides with ours while we are making one or signaling is not stable
    private fun handleRemoteOffer(offerSdp: String) {
        ThreadUtils.checkWorkerThread()
        // Example: makingOffer is false but signaling is HAVE_LOCAL_OFFER, so the offer still
        // counts as a collision.
        val offerCollision =
            makingOffer || peerConnection?.signalingState() != PeerConnection.SignalingState.STABLE
        if (!offerCollision) {
            answerOffer(offerSdp)
        } else if (polite) {
            Logger.log("Ignore Remote Offer on Collision - impolite")
        } else {
            // While our offer is still being created or set, the rollback must wait. The remote
            // offer is stored here and applied later by offerCallbacks.
            if (makingOffer) {
                Logger.log("Delay Set Remote Offer on Collision - polite")
                pendingOffer = offerSdp
            } else {
                Logger.log("Set Remote Offer on Collision - polite")
                rollbackAndApplyOffer(offerSdp)
            }
        }
    }


    /**
     * Restart path: once created, the offer is set locally through offerCallbacks. If creation
     * fails, makingOffer is cleared so later restarts are not refused.
     */
    private fun iceRestartCallbacks(): SdpCallbackObserver {
        return SdpCallbackObserver(
            {
                Logger.log(it.type.canonicalForm() + " SDP: " + it.description)
                ThreadUtils.runOnWorker {
                    peerConnection?.setLocalDescription(
                        offerCallbacks(it),
                        it
                    )
                }
            }, null, {
                makingOffer = false
            }
        )
    }


    /**
     * Creates the channel before the first offer, so the channel is part of that SDP, and hands it
     * to the listener.
     */
    private fun openDataChannel() {
        Logger.log("createDataChannel")
        val dcInit = DataChannel.Init()
        // An id of -1 lets the stack pick a valid stream id.
        dcInit.id = -1
        peerConnection?.createDataChannel("message", dcInit)?.let {
            rtcListener?.onDataChannel(it)
        }
    }

    private fun maybeCreateOffer() {
        if (polite) {
            Logger.log("createOffer")
            openDataChannel()
            peerConnection?.createOffer(sdpObserver, mediaConstraints)
        }
    }


    /**
     * Drives the first connection on both sides. It sets only the first created description, and
     * after each set it checks which descriptions exist to choose between sending SDP and draining
     * candidates.
     */
    inner class LocalSdpObserver : SdpFailureObserver() {

        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            // A non-empty localSdpDescription means a description was already created. Later ones are
            // ignored, so only the first SDP is set and sent.
            if (localSdpDescription.isNotEmpty()) {
                Logger.log("Already has sdp")
                return
            }
            Logger.log(sessionDescription.type.canonicalForm() + " SDP: " + sessionDescription.description)
            localSdpDescription = sessionDescription.description
            ThreadUtils.runOnWorker {
                Logger.log("setLocalDescription type: " + sessionDescription.type.canonicalForm())
                peerConnection?.setLocalDescription(
                    this@LocalSdpObserver,
                    sessionDescription
                )
            }
        }


        override fun onSetSuccess() {
            // The description checks run before posting to the worker. Polite side: no remote
            // description yet means our offer was just set, so the offer is sent; a remote
            // description means the answer arrived. Non-polite side: a local description means our
            // answer was set, so it is sent and candidates drained.
            val hasLocal = peerConnection?.localDescription != null
            val hasRemote = peerConnection?.remoteDescription != null
            ThreadUtils.runOnWorker {
                if (polite) {
                    if (!hasRemote) {
                        Logger.log("Local SDP set successfully")
                        rtcListener?.onLocalSdp(
                            connectionId,
                            MessageRevision1Offer.Type.offer.value,
                            localSdpDescription
                        )
                    } else {
                        Logger.log("Remote SDP set successfully")
                        drainPendingIceCandidates()
                    }
                } else {
                    if (hasLocal) {
                        Logger.log("Local SDP set successfully")
                        rtcListener?.onLocalSdp(
                            connectionId,
                            MessageRevision1Answer.Type.answer.value,
                            localSdpDescription
                        )
                        drainPendingIceCandidates()
                    } else {
                        Logger.log("Remote SDP set successfully")
                    }
                }
            }
        }
    }


    /**
     * Starts a new offer only when the first connection is done, signaling is stable and no offer
     * is in progress. Each failed check only logs and returns. makingOffer is set before
     * createOffer, so a second call during creation is refused.
     */
    fun createIceRestartOffer() {
        ThreadUtils.runOnWorker {
            if (isFirstConnection) {
                Logger.log("return restart - first connection not established yet")
                return@runOnWorker
            } else if (peerConnection?.signalingState() != PeerConnection.SignalingState.STABLE) {
                Logger.log("return restart - signaling state is not stable")
                return@runOnWorker
            }
            if (makingOffer) {
                Logger.log("return restart - restartOffer in progress")
                return@runOnWorker
            } else {
                makingOffer = true
            }
            Logger.log("create IceRestart Offer")
            peerConnection?.createOffer(iceRestartCallbacks(), mediaConstraints)
        }
    }


    /**
     * After the first connection, the answer uses its own callback, which drains candidates.
     * Before that, LocalSdpObserver handles the set.
     */
    override fun setRemoteAnswer(answerSdp: String) {
        ThreadUtils.runOnWorker {
            val sessionDescription = SessionDescription(SessionDescription.Type.ANSWER, answerSdp)
            if (!isFirstConnection) {
                peerConnection?.setRemoteDescription(
                    SdpCallbackObserver(null, {
                        Logger.log("Remote Answer SDP set successfully")
                        ThreadUtils.runOnWorker {
                            drainPendingIceCandidates()
                        }
                    }),
                    sessionDescription
                )
            } else {
                applyRemoteDescription(sessionDescription)
            }
        }
    }


    /**
     * After the first connection, a remote offer goes through collision handling. Before that, it
     * goes straight to applyRemoteDescription.
     */
    override fun createAnswer(offerSdp: String) {
        ThreadUtils.runOnWorker {

            if (!isFirstConnection) {
                handleRemoteOffer(offerSdp)
            } else {
                val sessionDescription =
                    SessionDescription(SessionDescription.Type.OFFER, offerSdp)
                applyRemoteDescription(sessionDescription)

            }
        }
    }


    /**
     * Stats stop first. The PeerConnection is then disposed and nulled, so later peerConnection?.
     * calls are skipped.
     */
    override fun close() {
        ThreadUtils.runOnWorker {
            statsTimer.cancel()
            statsScheduler.cancel()
            peerConnection?.dispose()
            peerConnection = null
        }

    }

    /**
     * Only removes the sender from the connection. audioSender keeps its reference, and no new
     * offer is started here.
     */
    override fun stopAudio() {
        isAudioSending = false
        audioSender?.let { peerConnection?.removeTrack(it) }
    }

    /**
     * Overwrites audioSender with the new sender. An earlier sender is not removed here.
     */
    override fun addAudioTrack(track: AudioTrack, msId: String) {
        isAudioSending = true
        audioSender = this@NegotiatingPeer.peerConnection?.addTrack(
            track,
            listOf(msId)
        )
        // The added track needs a new offer. createIceRestartOffer may skip it if one of its guards fails.
        createIceRestartOffer()
    }


    /**
     * The non-polite side creates an answer right after setting the remote offer; the polite side
     * only sets the remote answer. Both use sdpObserver, whose onSetSuccess sends the result.
     */
    private fun applyRemoteDescription(sdp: SessionDescription) {
        ThreadUtils.checkWorkerThread()
        Logger.log("setRemoteDescription type: " + sdp.type.canonicalForm())
        peerConnection?.setRemoteDescription(sdpObserver, sdp)
        if (!polite) {
            Logger.log("createAnswer")
            peerConnection?.createAnswer(sdpObserver, mediaConstraints)
        }
    }

}
