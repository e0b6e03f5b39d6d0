/*
 * Holds one WebRTC peer connection for a call and wraps the parts shared by its concrete
 * subclasses: queuing and applying ICE candidates, adding send-only audio and two-layer simulcast
 * video transceivers, removing senders, and polling stats. Native connection and SDP callbacks are
 * moved onto the worker thread through ThreadUtils.runOnWorker before they change state or reach
 * the RtcListener. The pending candidate queue is only touched on the worker. Subclasses supply
 * the offer/answer steps and close, and call drainPendingIceCandidates on the worker once both
 * descriptions are set. PeerObserver drives the state field, and isConnectionUsable reads it to
 * gate each stats tick.
 */
package app.call.peer

import app.call.control.MessageException
import app.call.control.ThreadUtils
import app.rtc.device.CaptureSettings
import app.call.log.Logger
import io.hce.rtcengine.FrameRate
import io.hce.rtcengine.VideoResolution
import java.util.LinkedList
import java.util.TimerTask
import org.webrtc.AudioTrack
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpParameters
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * PeerSession represents a peer-to-peer connection session.
 * Handles SDP negotiation, ICE candidates, and media streams.
 */
abstract class PeerSession(
    val connectionId: String,
    peerConnection: PeerConnection?,
    isOneToN: Boolean,
    var rtcListener: RtcListener?
) {
    // ----------------- CONNECTION -----------------
    var peerConnection: PeerConnection? = peerConnection
    /**
     * Starts as CONNECTING and is changed only by PeerObserver.onConnectionChange; DISCONNECTED
     * stands for both the DISCONNECTED and FAILED native states.
     */
    var state: ConnectionState = ConnectionState.CONNECTING
    val statsCollector = StreamStatsCollector()

    /**
     * Set true on the first CONNECTED event and never cleared in this class. isFirstConnection is
     * cleared before the listener is told, while this flag is set after.
     */
    var wasConnected: Boolean = false
    var isFirstConnection: Boolean = true
    /**
     * These flags record only which add or stop call came last; they are set even when
     * peerConnection is null.
     */
    var isVideoSending: Boolean = false
    var isAudioSending: Boolean = false

    // ----------------- SDP / ICE -----------------
    private val pendingIceCandidates = LinkedList<IceCandidate>()
    var localSdpDescription: String = ""

    /**
     * Built once at construction; the task re-reads peerConnection on each run, so replacing that
     * property is picked up by the next tick. Scheduling it is left to the caller.
     */
    val statsTimer = createStatsTimer()

    companion object {}

    abstract fun setRemoteAnswer(answerSdp: String)
    abstract fun createAnswer(offerSdp: String)

    // ----------------- CONNECTION STATE -----------------
    enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED }

    val isConnected: Boolean get() = state == ConnectionState.CONNECTED

    /**
     * Runs on the worker so the description check and the queue share one thread with
     * drainPendingIceCandidates. A candidate is applied at once only if both local and remote
     * descriptions exist; otherwise it waits in the queue until the drain.
     */
    fun addIceCandidate(candidateId: String, label: Int, sdp: String) {
        ThreadUtils.runOnWorker {
            val ice = IceCandidate(candidateId, label, sdp)
            if (peerConnection?.localDescription != null && peerConnection?.remoteDescription != null) {
                Logger.debug("addIceCandidate: $ice")
                peerConnection?.addIceCandidate(ice)
            } else {
                Logger.debug("addIceCandidate. candidate arrived too early. keep it for later")
                pendingIceCandidates.add(ice)
            }
        }
    }

    // Applies the candidates that arrived before both descriptions were set
    fun drainPendingIceCandidates() {
        // The queue is a plain LinkedList with no locking, so every read and write of it must stay
        // on the worker.
        ThreadUtils.checkWorkerThread()
        if (pendingIceCandidates.isNotEmpty()) {
            for (candidate in pendingIceCandidates) {
                Logger.debug("addIceCandidate: $candidate")
                peerConnection?.addIceCandidate(candidate)
            }
            // Cleared only after the loop, so candidates are applied in arrival order and none is
            // applied again on a later drain; if peerConnection is null they are dropped.
            pendingIceCandidates.clear()
        }
    }

    /**
     * Posted to the worker like the other connection calls; does nothing if peerConnection is
     * null.
     */
    fun restartIce() {
        ThreadUtils.runOnWorker { peerConnection?.restartIce() }
    }

    /**
     * Adds a send-only transceiver under stream id msId with the layers from
     * buildSimulcastEncodings. Unlike addIceCandidate, this runs on the caller's thread.
     */
    fun addVideoTrack(track: VideoTrack, msId: String) {
        isVideoSending = true
        val simulcastLayers = buildSimulcastEncodings()
        peerConnection?.addTransceiver(
            track,
            RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_ONLY,
                listOf(msId),
                simulcastLayers
            )
        )
    }

    /**
     * Same as addVideoTrack but with one default encoding; open so subclasses can change how audio
     * is sent.
     */
    open fun addAudioTrack(track: AudioTrack, msId: String) {
        isAudioSending = true
        peerConnection?.addTransceiver(
            track,
            RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_ONLY,
                listOf(msId)
            )
        )
    }

    /**
     * Reads the global CaptureSettings and builds a scaled-down layer and a full-resolution layer,
     * both active with one temporal layer. Example at FPS30 and 640x480: the low layer scales by 2
     * to 320x240 with max 230_000 and min 100_000 bps. The full layer stays at 640x480 with max
     * 600_000 and min 250_000 bps.
     */
    protected fun buildSimulcastEncodings(): ArrayList<RtpParameters.Encoding> {
        val layers = ArrayList<RtpParameters.Encoding>()
        val captureSettings = CaptureSettings

        // For 1280x720 the low layer is scaled down by 4 to 320x180. For other resolutions it is
        // scaled by 2, so 640x480 gives 320x240 and 640x360 gives 320x180.
        val scaling = if (captureSettings.resolution == VideoResolution.Video1280x720) 4.0 else 2.0
        layers.add(
            RtpParameters.Encoding("l", true, scaling).apply {
                maxBitrateBps = getMinBitrate(captureSettings.fps, captureSettings.resolution)
                // Fixed floor for the low layer, below every value getMinBitrate returns, whose
                // lowest is 160_000.
                minBitrateBps = 100_000
                numTemporalLayers = 1
            }
        )

        layers.add(
            RtpParameters.Encoding("m", true, 1.0).apply {
                maxBitrateBps = getMaxBitrate(captureSettings.fps, captureSettings.resolution)
                minBitrateBps = getLayerMinBitrate(captureSettings.resolution)
                numTemporalLayers = 1
            }
        )
        return layers
    }

    /**
     * Floor for the full-resolution layer; it depends only on resolution, not on frame rate.
     */
    private fun getLayerMinBitrate(resolution: VideoResolution): Int =
        when (resolution) {
            VideoResolution.Video640x480 -> 250_000
            VideoResolution.Video1280x720 -> 200_000
            VideoResolution.Video640x360 -> 200_000
        }

    /**
     * Only toggles the tracks in the given stream; it leaves senders and isAudioSending alone, so
     * the transceiver stays in place.
     */
    fun setAudioEnabled(enabled: Boolean, mediaStream: MediaStream) {
        mediaStream.audioTracks?.forEach { it.setEnabled(enabled) }
    }

    /**
     * Removes every sender currently carrying an audio track; senders with no track are skipped
     * because kind() is then null.
     */
    open fun stopAudio() {
        isAudioSending = false
        peerConnection?.senders
            ?.filter { it.track()?.kind() == MediaStreamTrack.AUDIO_TRACK_KIND }
            ?.forEach { peerConnection?.removeTrack(it) }
    }

    /**
     * Video counterpart of stopAudio, removing every sender carrying a video track.
     */
    fun stopVideo() {
        isVideoSending = false
        peerConnection?.senders
            ?.filter { it.track()?.kind() == MediaStreamTrack.VIDEO_TRACK_KIND }
            ?.forEach { peerConnection?.removeTrack(it) }
    }

    /**
     * All four conditions must hold. Short-circuit order means signalingState is only queried on a
     * peer that is non-null and not disposed.
     */
    fun isConnectionUsable(peer: PeerConnection?): Boolean =
        peer != null &&
                state != ConnectionState.DISCONNECTED &&
                !peer.isDisposed &&
                peer.signalingState() != PeerConnection.SignalingState.CLOSED

    fun createStatsTimer(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread and skips the tick when the connection is unusable, so
                // a closed or disposed peer is not queried.
                if (!isConnectionUsable(peerConnection)) return

                peerConnection?.getStats(RTCStatsCollectorCallback { rpt ->
                    ThreadUtils.runOnWorker {
                        // The report arrives on a WebRTC thread, so the work moves to the worker;
                        // a null report is ignored.
                        if (rpt == null) return@runOnWorker
                        // The listener hears only when processReport returns true; otherwise the
                        // report is absorbed and nothing is sent.
                        if (statsCollector.processReport(rpt)) {
                            val info = statsCollector.buildQualityInfo()
                            rtcListener?.onPeerConnectionStats(connectionId, info)
                        }
                    }
                })
            }
        }
    }

    abstract fun close()

    /**
     * Base observer for subclasses: it logs most events and handles connection state and local
     * candidates, leaving any remaining Observer members to subclasses.
     */
    abstract inner class PeerObserver : PeerConnection.Observer {
        override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
            Logger.debug("onIceCandidatesRemoved candidates: $candidates")
        }

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) =
            super.onSelectedCandidatePairChanged(event)

        override fun onTrack(transceiver: RtpTransceiver?) {
            Logger.debug("onTrack transceiver: ${transceiver?.receiver?.track()?.kind()}")
        }

        override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
            super.onStandardizedIceConnectionChange(newState)
        }

        override fun onDataChannel(dataChannel: DataChannel?) {
            Logger.debug("onDataChannel dataChannel: $dataChannel")
        }

        override fun onSignalingChange(newState: PeerConnection.SignalingState) {
            Logger.debug("onSignalingChange: $newState")
        }

        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
            ThreadUtils.runOnWorker {
                Logger.debug("cId : $connectionId, onConnectionChange: $newState")
                super@PeerObserver.onConnectionChange(newState)

                // Maps native states to ConnectionState and listener calls. CONNECTING reports
                // onConnecting before the first CONNECTED and onReconnecting after it. NEW, CLOSED
                // and null fall to the no-op branch and leave state unchanged.
                when (newState) {
                    PeerConnection.PeerConnectionState.CONNECTED -> {
                        state = ConnectionState.CONNECTED
                        // Cleared before notifying, so any later CONNECTING counts as a reconnect.
                        isFirstConnection = false
                        rtcListener?.onConnected(connectionId)
                        wasConnected = true
                    }

                    PeerConnection.PeerConnectionState.DISCONNECTED -> {
                        state = ConnectionState.DISCONNECTED
                        rtcListener?.onDisconnected(connectionId)
                    }

                    PeerConnection.PeerConnectionState.FAILED -> {
                        // FAILED is also stored as DISCONNECTED, which stops stats polling through
                        // isConnectionUsable, but it is reported through onFailed rather than
                        // onDisconnected.
                        state = ConnectionState.DISCONNECTED
                        rtcListener?.onFailed(connectionId)
                    }

                    PeerConnection.PeerConnectionState.CONNECTING -> {
                        if (isFirstConnection) rtcListener?.onConnecting(connectionId) else rtcListener?.onReconnecting(connectionId)
                    }

                    else -> Logger.info("$newState is no-op")
                }
            }
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            Logger.debug("onIceConnectionReceivingChange receiving: $receiving")
        }

        override fun onAddStream(stream: MediaStream?) {
            Logger.debug("onAddStream stream: $stream")
        }

        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
            Logger.debug("onIceConnectionChange: $newState")
        }

        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
            Logger.debug("IceGatheringState: $newState")
        }

        // Each local candidate is forwarded to the listener on the worker, tagged with
        // connectionId.
        override fun onIceCandidate(candidate: IceCandidate) {
            ThreadUtils.runOnWorker {
                rtcListener?.onIceCandidate(connectionId, candidate)
            }
        }

        override fun onRemoveStream(stream: MediaStream?) {
            Logger.debug("onRemoveStream stream: $stream")
            // Called on the native callback thread, not the worker; if the stream or its id is
            // null, the method returns without notifying.
            rtcListener?.onRemovedRemoteStream(connectionId, stream?.id ?: return)
        }

        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
            Logger.debug("onAddTrack receiver: $receiver, mediaStreams: $streams")
        }

        override fun onRenegotiationNeeded() {
            Logger.debug("onRenegotiationNeeded. firstConnection : $isFirstConnection")
        }

        override fun onRemoveTrack(receiver: RtpReceiver?) {
            Logger.debug("onRemoveTrack receiver: $receiver")
        }
    }

    /**
     * SdpObserver built from lambdas; each defaults to a no-op and may be passed as null to skip
     * it. On failure, the caller's lambda runs first on the callback thread, then a
     * MessageException is reported on the worker.
     */
    inner class SdpCallbackObserver(
        private val createSuccess: ((SessionDescription) -> Unit)? = {},
        private val setSuccess: (() -> Unit)? = {},
        private val createFailure: ((String?) -> Unit)? = {},
        private val setFailure: ((String?) -> Unit)? = {}
    ) : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) {
            createSuccess?.invoke(sdp)
        }

        override fun onCreateFailure(error: String?) {
            createFailure?.invoke(error)
            ThreadUtils.runOnWorker {
                rtcListener?.onConnectionError(connectionId, MessageException("Create SDP Failed: $error"))
            }
        }

        override fun onSetSuccess() {
            setSuccess?.invoke()
        }

        override fun onSetFailure(error: String?) {
            setFailure?.invoke(error)
            ThreadUtils.runOnWorker {
                rtcListener?.onConnectionError(connectionId, MessageException("Set SDP Failed: $error"))
            }
        }
    }

    /**
     * Reports create and set failures the same way as SdpCallbackObserver, leaving onCreateSuccess
     * and onSetSuccess to subclasses.
     */
    abstract inner class SdpFailureObserver : SdpObserver {
        override fun onCreateFailure(error: String?) {
            ThreadUtils.runOnWorker {
                rtcListener?.onConnectionError(connectionId, MessageException("Create SDP Failed: $error"))
            }
        }

        override fun onSetFailure(error: String?) {
            ThreadUtils.runOnWorker {
                rtcListener?.onConnectionError(connectionId, MessageException("Set SDP Failed: $error"))
            }
        }
    }

    // ----------------- Media constraints -----------------
    var mediaConstraints: MediaConstraints = MediaConstraints().apply {
        // Requests DTLS-SRTP key agreement as an optional constraint.
        optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
    }

    private fun getMinBitrate(fps: FrameRate, resolution: VideoResolution): Int {
        // Returns the max bitrate of the low simulcast layer
        return when (fps) {
            FrameRate.FPS30 -> when (resolution) {
                VideoResolution.Video640x360 -> 160_000
                VideoResolution.Video640x480 -> 230_000
                VideoResolution.Video1280x720 -> 160_000
            }

            FrameRate.FPS15 -> when (resolution) {
                VideoResolution.Video640x360 -> 250_000
                VideoResolution.Video640x480 -> 350_000
                VideoResolution.Video1280x720 -> 250_000
            }
        }
    }

    /**
     * Max bitrate of the full-resolution layer. At 15 fps each value is higher than at 30 fps; for
     * example, 1280x720 gets 1_000_000 instead of 660_000.
     */
    private fun getMaxBitrate(fps: FrameRate, resolution: VideoResolution): Int {
        return when (fps) {
            FrameRate.FPS30 -> when (resolution) {
                VideoResolution.Video640x360 -> 400_000
                VideoResolution.Video640x480 -> 600_000
                VideoResolution.Video1280x720 -> 660_000
            }

            FrameRate.FPS15 -> when (resolution) {
                VideoResolution.Video640x360 -> 600_000
                VideoResolution.Video640x480 -> 800_000
                VideoResolution.Video1280x720 -> 1_000_000
            }
        }
    }

    /**
     * A separate table from getMaxBitrate, looked up the same way by frame rate, then resolution;
     * for example, FPS30 with 640x480 gives 530_000.
     */
    fun getTargetBitrate(fps: FrameRate, resolution: VideoResolution): Int {
        return when (fps) {
            FrameRate.FPS30 -> when (resolution) {
                VideoResolution.Video640x360 -> 400_000
                VideoResolution.Video640x480 -> 530_000
                VideoResolution.Video1280x720 -> 800_000
            }

            FrameRate.FPS15 -> when (resolution) {
                VideoResolution.Video640x360 -> 600_000
                VideoResolution.Video640x480 -> 800_000
                VideoResolution.Video1280x720 -> 1_200_000
            }
        }
    }
}
