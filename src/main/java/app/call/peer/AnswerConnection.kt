/*
 * Answers a remote WebRTC offer: createAnswer applies the offer as the remote description,
 * RemoteSdpObserver's success then asks the connection for an answer, and LocalSdpObserver stores
 * that answer, sets it as the local description and, once it is set, hands it to the listener.
 * Every SDP step is posted to the worker thread through ThreadUtils, and the object must itself be
 * built on that thread. Track and data channel events arrive through the shared
 * DelegatingObserver, which init points at this class's handler.
 */
package app.call.peer

import app.call.control.ThreadUtils
import app.call.log.Logger
import io.hce.message.models.MessageRevision1Answer
import java.util.Timer
import org.webrtc.DataChannel
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SessionDescription

class AnswerConnection(
    cId: String,
    pc: PeerConnection,
    hasVideo: Boolean,
    connectionListener: RtcListener,
    observer: DelegatingObserver
) : PeerSession(cId, pc, hasVideo, connectionListener) {
    private val localSdpObserver = LocalSdpObserver(cId)
    private val remoteSdpObserver = RemoteSdpObserver()
    /**
     * Started in init and cancelled only in close, so the two-second stats task keeps running
     * until close is called.
     */
    private val statsScheduler = Timer()

    init {
        ThreadUtils.checkWorkerThread()
        observer.setDelegate(TrackPeerEventObserver())
        statsScheduler.schedule(statsTimer, 0, 2000)
    }

    private fun applyRemoteDescription(description: SessionDescription) {
        ThreadUtils.checkWorkerThread()
        Logger.log( "setRemoteDescription type: ${description.type.canonicalForm()}")
        peerConnection?.setRemoteDescription(remoteSdpObserver, description)
    }

    override fun setRemoteAnswer(answerSdp: String) {
        // The answering side never receives an answer; only createAnswer starts negotiation here.
        throw UnsupportedOperationException()
    }

    override fun createAnswer(offerSdp: String) {
        ThreadUtils.runOnWorker {
            val sessionDescription = SessionDescription(SessionDescription.Type.OFFER, offerSdp)
            applyRemoteDescription(sessionDescription)
        }
    }

    override fun close() {
        ThreadUtils.runOnWorker {
            statsTimer.cancel()
            statsScheduler.cancel()
            peerConnection?.dispose()
            // With the connection and listener nulled, later callbacks and calls reach nothing
            // through their safe calls.
            peerConnection = null
            rtcListener = null
        }
    }

    private inner class TrackPeerEventObserver : PeerObserver() {
        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
            super.onAddTrack(receiver, streams)
            streams?.forEach {
                ThreadUtils.runOnWorker {
                    rtcListener?.onStreamAdded(
                        connectionId,
                        it.id,
                        it,
                        receiver?.track()?.kind() ?: ""
                    )
                }
            }
        }

        override fun onDataChannel(channel: DataChannel?) {
            super.onDataChannel(channel)
            if (channel != null) {
                Logger.log( "onDataChannel label ${channel.label()}")
                // Unlike track events, this is forwarded on the callback thread without being
                // posted to the worker.
                rtcListener?.onDataChannel(channel)
            }
        }

        override fun onRemoveTrack(receiver: RtpReceiver?) {
            super.onRemoveTrack(receiver)
            receiver?.track()?.let {
                // Track removal is reported through onRemovedRemoteTrack with the track id and kind.
                rtcListener?.onRemovedRemoteTrack(
                    connectionId,
                    it.id(),
                    it.kind()
                )
            }
        }
    }

    private inner class LocalSdpObserver(private val cId: String): SdpFailureObserver() {
        override fun onCreateSuccess(sdp: SessionDescription) {
            ThreadUtils.runOnWorker {
                Logger.log( "${sdp.type.canonicalForm()} SDP: ${sdp.description}")
                // Stored before the set call so that onSetSuccess can send this same text to the
                // listener.
                localSdpDescription = sdp.description
                Logger.log("setLocalDescription type: ${sdp.type.canonicalForm()}")
                // Passing this observer again means its onSetSuccess runs once the local answer is
                // applied.
                peerConnection?.setLocalDescription(this, sdp)
            }
        }

        override fun onSetSuccess() {
            ThreadUtils.runOnWorker {
                Logger.log( "Local SDP set successfully")
                rtcListener?.onLocalSdp(cId, MessageRevision1Answer.Type.answer.value, localSdpDescription)
                // Queued remote candidates are drained only after the local answer has been set.
                drainPendingIceCandidates()
            }
        }
    }

    private inner class RemoteSdpObserver: SdpFailureObserver() {
        override fun onCreateSuccess(sdp: SessionDescription) {
            Logger.log( "${sdp.type.canonicalForm()} SDP: ${sdp.description}")
        }

        override fun onSetSuccess() {
            ThreadUtils.runOnWorker {
                Logger.log( "Remote SDP set successfully")
                Logger.log( "createAnswer")
                peerConnection?.createAnswer(localSdpObserver, mediaConstraints)
            }
        }
    }
}
