/*
 * Declares the contract for keeping the local media tracks and the remote media streams keyed by
 * stream id. It also covers adding and removing sinks, toggling audio and video per stream id, and
 * disposing everything together.
 */
package app.call.webrtc2

import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

interface MediaStreamStore {

    fun getMediaStream(): MediaStream
    /**
     * Maps a remote track id back to the id of the stream it was registered under.
     */
    fun getMsIdByTrack(trackId: String): String
    fun isDisposed(): Boolean
    fun removeStream(msId: String)
    fun dispose()
    fun regenerateTracks()

    val msId: String
    fun hasStream(msId: String): Boolean
    fun getVideoSource(): VideoSource?
    fun getLocalVideoTrack(): VideoTrack
    fun getLocalAudioTrack(): AudioTrack
    fun isAudioEnabled(msId: String): Boolean
    fun removeSink(msId: String, videoSink: VideoSink)
    fun addStream(msId: String, stream: MediaStream)
    fun addSink(msId: String, videoSink: VideoSink)
    fun setAudioEnabled(msId: String, enabled: Boolean)
    fun setVideoEnabled(msId: String, enabled: Boolean)
    fun createStream(withVideo: Boolean, withAudio: Boolean): MediaStream
    fun clear()
}
