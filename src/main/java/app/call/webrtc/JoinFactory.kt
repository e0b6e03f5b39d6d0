/*
 * Builds the call session object for a room, choosing CallPresenter for CALL rooms and
 * GroupCallSession for GROUP rooms. Both receive the same WebRTC factory, ICE configs, media
 * stream store, API client, join-config lookup and event consumer.
 */
package app.call.webrtc

import app.api.RoomClient
import app.call.webrtc2.IceConfig
import app.call.webrtc2.MediaStreamStore
import app.call.webrtc2.WebRtcFactory
import io.hce.rtcengine.JoinOptions
import java.util.function.Consumer
import java.util.function.Function

object JoinFactory {
    /**
     * Input type of the joinConfigRepo lookup; only roomId is required, while callId and sessionId
     * default to null.
     */
    data class JoinDto(
        val roomId: String,
        val callId: String? = null,
        val sessionId: String? = null
    )

    fun create(
        roomType: RoomType,
        roomId: String,
        joinOptions: JoinOptions,
        webRtc: WebRtcFactory,
        iceConfigs: List<IceConfig>?,
        mediaStreamRepository: MediaStreamStore,
        sdkApi: RoomClient,
        joinConfigRepo: Function<JoinDto, JoinConfig>,
        eventCallback: Consumer<RoomEvent>,
        audioCapturerEnabled: Boolean
    ): CallSession {
        /**
         * The when has no else branch and covers every RoomType, so adding a new RoomType value
         * stops compilation until a branch is added here.
         */
        return when (roomType) {
            RoomType.CALL -> {
                // CALL takes audioCapturerEnabled but not joinOptions; GROUP takes joinOptions but
                // not audioCapturerEnabled.
                CallPresenter(
                    roomId,
                    webRtc,
                    iceConfigs,
                    mediaStreamRepository,
                    sdkApi,
                    joinConfigRepo,
                    eventCallback,
                    audioCapturerEnabled
                )
            }

            RoomType.GROUP -> {
                GroupCallSession(
                    roomId,
                    joinOptions,
                    webRtc,
                    iceConfigs,
                    mediaStreamRepository,
                    sdkApi,
                    joinConfigRepo,
                    eventCallback
                )
            }
        }
    }
}
