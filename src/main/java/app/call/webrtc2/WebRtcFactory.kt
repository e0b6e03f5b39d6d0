/*
 * Declares one factory for the WebRTC objects of a call: peer connection configuration and
 * connections, local media streams, and audio and video sources and tracks.
 */
package app.call.webrtc2

import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

interface WebRtcFactory {
    val eglContext: EglBase.Context
    fun enableLogging(enable: Boolean)

    /**
     * Returns null when no connection could be created.
     */
    fun createPeerConnection(
        rtcConfiguration: PeerConnection.RTCConfiguration,
        observer: PeerConnection.Observer,
    ): PeerConnection?

    fun createRtcConfiguration(iceConfigs: List<IceConfig>?): PeerConnection.RTCConfiguration

    fun createLocalMediaStream(mediaLabel: String): MediaStream
    fun createAudioSource(mediaConstraints: MediaConstraints): AudioSource
    fun createSurfaceTextureHelper(): SurfaceTextureHelper
    fun createAudioTrack(id: String, source: AudioSource): AudioTrack
    fun createVideoSource(isScreenCast: Boolean): VideoSource
    fun createVideoTrack(id: String, source: VideoSource): VideoTrack
}
