/*
 * Keeps one local stream id with a preview track, an outgoing video track and an outgoing audio
 * track, and a map of remote streams keyed by stream id. The preview and outgoing video tracks are
 * built on one shared video source. addStream indexes the first audio and first video track id of
 * each remote stream, so getMsIdByTrack can map a track back to its stream. Sink and enable calls
 * go to the local tracks when the id equals the local id, and otherwise to the first track of the
 * matching remote stream. Most methods hold the instance lock and throw once dispose has run.
 * regenerateTracks replaces the local tracks under a new id.
 */
package app.call.webrtc2

import java.util.UUID
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class MediaStreamRepository(
    private val webRtc: WebRtcFactory
) : MediaStreamStore {

    /**
     * Local track ids are this value plus a suffix: "p0" for preview, "v0" for video and "a0" for
     * audio. regenerateTracks replaces it, so an id read earlier stops matching the local branches
     * below.
     */
    private var localMsId: String = UUID.randomUUID().toString()

    /**
     * Reads localMsId after the disposed check, without taking the lock.
     */
    override val msId: String
        get() = run {
            checkNotDisposed()
            localMsId
        }

    /**
     * Last sink attached for the local id, kept so that regenerateTracks can attach it again after
     * the video track is replaced.
     */
    private var localSink: VideoSink? = null
    private val remoteMediaStreams: MutableMap<String, MediaStream> = HashMap()
    /**
     * Audio flags per remote id, read by isAudioEnabled; an id that was never set reports true.
     */
    private val remoteAudioEnabled: MutableMap<String, Boolean> = HashMap()
    /**
     * Holds only the first audio track and the first video track of each remote stream.
     */
    private val trackIdToMsId: MutableMap<String, String> = HashMap()
    private var disposed = false
    private var localAudioEnabled = false
    private var videoSource: VideoSource? = null
    private val previewVideoTrack: VideoTrack
    private var localVideoTrack: VideoTrack
    private val audioSource: AudioSource
    private var localAudioTrack: AudioTrack

    /**
     * Both video tracks share the camera source, not a screencast source, so they get the same
     * frames. The outgoing video and audio tracks start disabled, while the preview track is left
     * in its default state.
     */
    init {
        val source = webRtc.createVideoSource(isScreenCast = false)
        videoSource = source
        previewVideoTrack = webRtc.createVideoTrack(localMsId + "p0", source)
        localVideoTrack = webRtc.createVideoTrack(localMsId + "v0", source)
        localVideoTrack.setEnabled(false)
        audioSource = webRtc.createAudioSource(MediaConstraints())
        localAudioTrack = webRtc.createAudioTrack(localMsId + "a0", audioSource)
        localAudioTrack.setEnabled(false)
    }

    /**
     * Builds a new MediaStream on every call, with both local tracks under the current local id;
     * it is the same as createStream(true, true).
     */
    override fun getMediaStream(): MediaStream {
        checkNotDisposed()
        val mediaStream = webRtc.createLocalMediaStream(localMsId)
        mediaStream.addTrack(localVideoTrack)
        mediaStream.addTrack(localAudioTrack)
        return mediaStream
    }

    /**
     * The lookup consumes the entry, so a second call for the same track id returns "", as does an
     * id that was never indexed.
     */
    override fun getMsIdByTrack(trackId: String): String {
        var msId = ""
        synchronized(this) {
            checkNotDisposed()
            msId = trackIdToMsId[trackId] ?: ""
            trackIdToMsId.remove(trackId)
        }
        return msId
    }

    override fun isDisposed(): Boolean {
        synchronized(this) { return disposed }
    }

    /**
     * Drops the stream, its indexed track ids and its audio flag without calling dispose on the
     * MediaStream; dispose() only reaches streams still in the map.
     */
    override fun removeStream(msId: String) {
        synchronized(this) {
            checkNotDisposed()
            removeTrackIds(msId)
            remoteMediaStreams.remove(msId)
            remoteAudioEnabled.remove(msId)
        }
    }

    override fun getVideoSource(): VideoSource? {
        checkNotDisposed()
        return videoSource
    }

    /**
     * Disposes the remote streams, then the local tracks and their sources. A second call throws,
     * as do most methods afterwards.
     */
    override fun dispose() {
        synchronized(this) {
            checkNotDisposed()
            disposed = true
            for (remoteMediaStream in remoteMediaStreams.values) {
                remoteMediaStream.dispose()
            }
            remoteMediaStreams.clear()
            previewVideoTrack.dispose()
            localVideoTrack.dispose()
            localAudioTrack.dispose()
            audioSource.dispose()
            videoSource?.dispose()
            videoSource = null
        }
    }

    /**
     * Video keeps the enabled state read from the old track, and audio keeps localAudioEnabled,
     * which only a local setAudioEnabled updates. For example, after setAudioEnabled(local, true)
     * with video on, both "<newId>v0" and "<newId>a0" come back enabled. Each old track is
     * disposed before its replacement is created.
     */
    override fun regenerateTracks() {
        synchronized(this) {
            localMsId = UUID.randomUUID().toString()
            val videoEnabled = localVideoTrack.enabled()
            localSink?.let { localVideoTrack.removeSink(it) }
            localVideoTrack.dispose()
            videoSource?.let {
                localVideoTrack = webRtc.createVideoTrack(localMsId + "v0", it)
                localVideoTrack.setEnabled(videoEnabled)
                localSink?.let { sink -> previewVideoTrack.addSink(sink) }

            }
            localAudioTrack.dispose()
            localAudioTrack = webRtc.createAudioTrack(localMsId + "a0", audioSource)
            localAudioTrack.setEnabled(localAudioEnabled)
        }
    }

    /**
     * An id held from before regenerateTracks now returns false unless a remote stream was added
     * under it.
     */
    override fun hasStream(msId: String): Boolean {
        synchronized(this) {
            checkNotDisposed()
            return msId == localMsId || remoteMediaStreams.containsKey(msId)
        }
    }

    /**
     * Takes no lock and does no disposed check; regenerateTracks replaces this track, so callers
     * should fetch it again rather than keep it.
     */
    override fun getLocalVideoTrack(): VideoTrack {
        return localVideoTrack
    }

    override fun getLocalAudioTrack(): AudioTrack {
        return localAudioTrack
    }

    /**
     * For the local id the answer comes from the track itself; for a remote id it comes from the
     * stored flag, not from the remote track.
     */
    override fun isAudioEnabled(msId: String): Boolean {
        synchronized(this) {
            checkNotDisposed()
            return if (msId == localMsId) {
                localAudioTrack.enabled()
            } else {
                remoteAudioEnabled[msId] ?: true
            }
        }
    }

    /**
     * A local sink is removed from the preview track, not from the outgoing video track. An
     * unknown remote id is ignored.
     */
    override fun removeSink(msId: String, videoSink: VideoSink) {
        synchronized(this) {
            checkNotDisposed()
            if (msId == localMsId) {
                localSink = null
                previewVideoTrack.removeSink(videoSink)
            } else {
                val remoteStream = remoteMediaStreams[msId]
                if (remoteStream != null) {
                    remoteStream.videoTracks?.getOrNull(0)?.removeSink(videoSink)
                }
            }
        }
    }

    /**
     * When the id is reused, the old stream's track ids are unindexed before the map entry is
     * replaced, so no stale mapping is left behind. The old stream is not disposed, and its stored
     * audio flag stays without being applied to the new stream.
     */
    override fun addStream(msId: String, stream: MediaStream) {
        synchronized(this) {
            checkNotDisposed()
            if (remoteMediaStreams.containsKey(msId)) {
                removeTrackIds(msId)
                remoteMediaStreams.remove(msId)
            }

            stream.audioTracks?.getOrNull(0)?.let {
                trackIdToMsId[it.id()] = msId
            }
            stream.videoTracks?.getOrNull(0)?.let {
                trackIdToMsId[it.id()] = msId
            }
            remoteMediaStreams[msId] = stream
        }
    }

    /**
     * Only one local sink is remembered, so a second call overwrites localSink, although both
     * sinks stay on the preview track.
     */
    override fun addSink(msId: String, videoSink: VideoSink) {
        synchronized(this) {
            checkNotDisposed()
            if (msId == localMsId) {
                this.localSink = videoSink
                previewVideoTrack.addSink(videoSink)
            } else {
                val remoteStream = remoteMediaStreams[msId]
                if (remoteStream != null) {
                    remoteStream.videoTracks?.getOrNull(0)?.addSink(videoSink)
                }
            }
        }
    }

    /**
     * The remote flag is stored even when no stream exists yet, so isAudioEnabled reports it
     * before addStream runs.
     */
    override fun setAudioEnabled(msId: String, enabled: Boolean) {
        synchronized(this) {
            checkNotDisposed()
            if (msId == localMsId) {
                localAudioTrack.setEnabled(enabled)
                localAudioEnabled = enabled
            } else {
                val remoteStream = remoteMediaStreams[msId]
                remoteStream?.audioTracks?.getOrNull(0)?.setEnabled(enabled)
                remoteAudioEnabled[msId] = enabled
            }
        }
    }

    /**
     * No flag is stored for video. The local branch toggles only the outgoing track, so the
     * preview keeps rendering.
     */
    override fun setVideoEnabled(msId: String, enabled: Boolean) {
        synchronized(this) {
            checkNotDisposed()
            if (msId == localMsId) {
                localVideoTrack.setEnabled(enabled)
            } else {
                val remoteStream = remoteMediaStreams[msId]
                remoteStream?.videoTracks?.getOrNull(0)?.setEnabled(enabled)
            }
        }
    }

    /**
     * Passing false for both arguments returns an empty stream under the local id.
     */
    override fun createStream(withVideo: Boolean, withAudio: Boolean): MediaStream {
        checkNotDisposed()
        val stream = webRtc.createLocalMediaStream(localMsId)
        if (withVideo) {
            stream.addTrack(localVideoTrack)
        }
        if (withAudio) {
            stream.addTrack(localAudioTrack)
        }
        return stream
    }

    /**
     * Callers hold the lock and call this before removing the map entry, because it reads the
     * track ids from the stored stream.
     */
    private fun removeTrackIds(msId: String) {
        val mediaStream = remoteMediaStreams[msId]
        mediaStream?.let {
            mediaStream.audioTracks?.getOrNull(0)?.let {
                trackIdToMsId.remove(it.id())
            }
            mediaStream.videoTracks?.getOrNull(0)?.let {
                trackIdToMsId.remove(it.id())
            }
        }
    }

    /**
     * Disables the first audio and first video track of each remote stream, then drops the streams
     * and their audio flags. trackIdToMsId and the local tracks are left as they are, and no
     * stream is disposed.
     */
    override fun clear() {
        synchronized(this) {
            checkNotDisposed()
            for (remoteMediaStream in remoteMediaStreams.values) {
                remoteMediaStream.audioTracks?.getOrNull(0)?.setEnabled(false)
                remoteMediaStream.videoTracks?.getOrNull(0)?.setEnabled(false)
            }
            remoteMediaStreams.clear()
            remoteAudioEnabled.clear()
        }
    }

    /**
     * Does not lock by itself; getMediaStream, getVideoSource, createStream and the msId getter
     * call it outside the lock.
     */
    private fun checkNotDisposed() {
        if (disposed) {
            throw Exception("MediaStreamRepository is disposed")
        }
    }

}
