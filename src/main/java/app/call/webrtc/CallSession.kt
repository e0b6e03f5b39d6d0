/*
 * Abstract base for one call's media session, holding the call state, the join config and the
 * remote video sinks that its subclasses share. The constructor asks the WebRtc factory for the
 * RTC configuration once, from the ICE configs exactly as passed. Subclasses supply track, sink,
 * messaging and broker handling; sendAudioMinusChanged builds a message and hands its JSON to the
 * subclass's sendMessage. Network quality is judged from packet loss alone when the join config is
 * audio-only, and otherwise from bitrate and loss together.
 */
package app.call.webrtc

import app.api.RoomClient
import app.broker.BrokerState
import app.call.webrtc.JoinFactory.JoinDto
import app.call.webrtc2.IceConfig
import app.call.webrtc2.MediaStreamStore
import app.call.webrtc2.RemoteSinkManager
import app.call.webrtc2.RemoteVideoSinks
import app.call.webrtc2.WebRtcFactory
import app.crashreport.MessageSerializer
import io.hce.message.models.MessageRevision1AudioChanged
import io.hce.message.models.MessageRevision1AudioChangedContent
import io.hce.rtcengine.HceEventListener.NetworkQuality
import io.hce.rtcengine.HceEventListener.RemovalReason
import io.hce.rtcengine.StreamInfo
import java.math.BigDecimal
import java.util.TimerTask
import java.util.function.Consumer
import java.util.function.Function
import org.webrtc.PeerConnection
import org.webrtc.VideoSink

// region CallSession

/**
 * Базовый класс для медиа-сессии.
 * Хранит общее состояние звонка и оценивает качество сети.
 */
abstract class CallSession(
    val id: String,
    val webRtc: WebRtcFactory,
    iceConfigs: List<IceConfig>?,
    val mediaStreamRepository: MediaStreamStore,
    val sdkApi: RoomClient,
    val joinConfigRepo: Function<JoinDto, JoinConfig>,
    val eventCallback: Consumer<RoomEvent>
) {
    var pollTimer: TimerTask? = null

    var subscribed = false

    /**
     * Read by currentQuality and sendAudioMinusChanged; while null, quality uses the bitrate path
     * and the message carries a null sessionId.
     */
    var currentJoinConfig: JoinConfig? = null

    /**
     * Starts at LEAVE until a subclass changes it.
     */
    var callState: RoomState = RoomState.LEAVE
    val rtcConfiguration: PeerConnection.RTCConfiguration
    /**
     * Each session gets its own sink manager, created with the object.
     */
    val remoteVideoSinks: RemoteSinkManager = RemoteVideoSinks()

    /**
     * Подключение локальной аудиодорожки.
     */
    abstract fun setLocalAudioTrack()

    /**
     * Only two outcomes: a score above 0.5 gives BAD, and anything else, 0.5 included, gives GOOD,
     * so POOR never comes from here.
     */
    fun scoreToQuality(score: Double): NetworkQuality {
        if (score > 0.5) return NetworkQuality.BAD
        return NetworkQuality.GOOD
    }

    /**
     * Default is a no-op; subclasses may override it to act on the interval.
     */
    open fun setLocalVolumeIndicationInterval(interval: Int) {
        // do nothing
    }

    open fun setRemoteVolumeIndicationInterval(interval: Int) {
        // do nothing
    }

    /**
     * With audioOnly, loss 0.6 gives BAD; without it, bitrate 200000 and loss 0.1 give GOOD
     * through bitrateQuality.
     */
    fun currentQuality(bitrate: Int, packetLoss: Double): NetworkQuality {
        return if (currentJoinConfig?.audioOnly == true) scoreToQuality(packetLoss)
        else bitrateQuality(bitrate, packetLoss)
    }

    abstract fun leaveRoom(reason: RemovalReason)
    abstract val transport: RoomType

    abstract fun clearLocalVideoTrack()
    abstract fun clearLocalAudioTrack()
    abstract fun setLocalVideoTrack()

    /**
     * The timestamp is the current epoch milliseconds as a BigDecimal, and the session id comes
     * from the current join config.
     */
    fun sendAudioMinusChanged(enabled: Boolean) {
        val message: MessageRevision1AudioChanged = MessageRevision1AudioChanged(
            MessageRevision1AudioChanged.Revision._1,
            BigDecimal(System.currentTimeMillis()),
            MessageRevision1AudioChanged.Type.audioMinusChanged,
            MessageRevision1AudioChangedContent(
                currentJoinConfig?.sessionId,
                enabled
            )
        )
        sendMessage(MessageSerializer.toJson(message))
    }

    /**
     * Отправка сообщения.
     */
    abstract fun sendMessage(message: String)

    abstract fun hasStream(sessionId: String): Boolean
    abstract fun detachVideoSink(sessionId: String)
    abstract fun setBitrateInfo(bitrateInfos: List<StreamInfo>)


    abstract fun setRemoteAudioAll(enabled: Boolean)
    abstract fun setAudioTracks(enabled: Boolean, sessionIds: List<String>)
    abstract fun setVideoTracks(enabled: Boolean, sessionIds: List<String>)
    abstract fun setRemoteVideoAll(enabled: Boolean)
    abstract fun attachVideoSink(targetSink: VideoSink, sessionId: String)

    /**
     * Обработка смены состояния брокера.
     */
    abstract fun onBrokerStateChanged(
        brokerId: String,
        state: BrokerState
    )


    /**
     * Exactly 130000 never meets either strict bound, so it always gives POOR; for example, 100000
     * with 0.2 gives BAD, 200000 with 0.2 gives POOR, and 100000 with 0.1 gives POOR.
     */
    fun bitrateQuality(bitrate: Int, score: Double): NetworkQuality {
        return if (bitrate > 130000 && score < 0.15) NetworkQuality.GOOD
        else if (bitrate < 130000 && score > 0.15) NetworkQuality.BAD
        else NetworkQuality.POOR
    }

    /**
     * Runs after the property initializers above, so rtcConfiguration is set before any subclass
     * code runs.
     */
    init {
        this.rtcConfiguration = webRtc.createRtcConfiguration(iceConfigs)
        // Значение создаётся, но нигде не используется
        BigDecimal(0)
    }

    companion object
}
// endregion
