/*
 * Builds one WebRTC stack: it initializes the native library, then creates an EGL context, a Java
 * audio device module and a PeerConnectionFactory. Peer connections, ICE configurations, streams,
 * sources and tracks are then handed out, all built by that one factory. getOrCreate keeps a
 * single shared instance. The two VoiceLevelObserver arguments go to the factory as play and
 * record data observer proxies, and audio errors and track state changes are only logged.
 */
package app.call.webrtc2

import android.content.Context
import android.media.AudioFormat
import app.call.log.Logger
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.LibvpxVp8Encoder
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtcCertificatePem
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoEncoder
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

class WebRtcFactoryImpl(
    context: Context,
    remoteAudioOutputStream: VoiceLevelObserver,
    localAudioOutputStream: VoiceLevelObserver,
) : WebRtcFactory {

    companion object {

        /**
         * Volatile so a write made inside the lock is seen by the unlocked first check in
         * getOrCreate.
         */
        @Volatile private var instance: WebRtcFactoryImpl? = null
        /**
         * A single STUN server, used when createRtcConfiguration gets no ICE configs.
         */
        private val defaultIceServers = listOf(
            PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer(),
        )

        /**
         * Double-checked locking: the lock is taken only while no instance exists. Once one does,
         * later calls return it and ignore their context and observers, so observers passed on a
         * later call are never wired in.
         */
        fun getOrCreate(
            context: Context,
            remoteAudioOutputStream: VoiceLevelObserver,
            localAudioOutputStream: VoiceLevelObserver,
        ): WebRtcFactoryImpl {
            return instance ?: synchronized(this) {
                instance ?: WebRtcFactoryImpl(
                    context = context,
                    remoteAudioOutputStream = remoteAudioOutputStream,
                    localAudioOutputStream = localAudioOutputStream,
                ).also { instance = it }
            }
        }
    }

    // The native library has to be initialized before anything else is created
    init {
        // Uses the application context rather than the caller's and enables one field trial
        // through the trials string.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .setFieldTrials("WebRTC-BindUsingInterfaceName/Enabled/")
                .createInitializationOptions(),
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these must stay
     * below the init block to be created after the native library is initialized; the audio device
     * module must also come before the factory that takes it.
     */
    override val eglContext: EglBase.Context = EglBase.create().eglBaseContext
    private val audioDeviceModule: AudioDeviceModule =
        createAudioDeviceModule(
            context = context,
        )
    private val peerConnectionFactory: PeerConnectionFactory =
        createPeerConnectionFactory(
            audioDeviceModule = audioDeviceModule,
            remoteAudioOutputStream = remoteAudioOutputStream,
            localAudioOutputStream = localAudioOutputStream,
        )

    /**
     * Native logging to debug output is either fully verbose or off, with no level in between.
     */
    override fun enableLogging(enable: Boolean) {
        if (enable) {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_VERBOSE)
        } else {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE)
        }
    }

    override fun createSurfaceTextureHelper(): SurfaceTextureHelper {
        // Each call creates a new helper on the shared EGL context.
        return SurfaceTextureHelper.create("SurfaceTextureHelper", eglContext)
    }

    override fun createRtcConfiguration(iceConfigs: List<IceConfig>?): PeerConnection.RTCConfiguration {
        // Example: null or emptyList() yields the default STUN list, while two configs yield two
        // IceServers in the same order.
        return (
            if (iceConfigs.isNullOrEmpty()) {
                PeerConnection.RTCConfiguration(defaultIceServers)
            } else {
                PeerConnection.RTCConfiguration(iceConfigs.map { it.toIceServer() })
            }
            ).apply {
            // All media share one bundled transport with RTCP muxed on it. TCP candidates and
            // link-local networks are left out, gathering continues after the first candidates,
            // and one candidate is pre-gathered.
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            iceCandidatePoolSize = 1
            disableLinkLocalNetworks = true
            iceTransportsType = PeerConnection.IceTransportsType.ALL
            // A new ECDSA certificate is generated on every call, so each configuration carries
            // its own DTLS identity.
            certificate = RtcCertificatePem.generateCertificate(PeerConnection.KeyType.ECDSA)
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            enableDtlsSrtp = true
        }
    }

    override fun createPeerConnection(
        rtcConfiguration: PeerConnection.RTCConfiguration,
        observer: PeerConnection.Observer,
    ): PeerConnection? {
        return peerConnectionFactory.createPeerConnection(rtcConfiguration, observer)
    }

    override fun createAudioTrack(id: String, source: AudioSource): AudioTrack {
        return peerConnectionFactory.createAudioTrack(id, source)
    }

    override fun createLocalMediaStream(mediaLabel: String): MediaStream {
        return peerConnectionFactory.createLocalMediaStream(mediaLabel)
    }

    override fun createVideoSource(isScreenCast: Boolean): VideoSource {
        return peerConnectionFactory.createVideoSource(isScreenCast)
    }

    override fun createVideoTrack(id: String, source: VideoSource): VideoTrack {
        return peerConnectionFactory.createVideoTrack(id, source)
    }

    override fun createAudioSource(mediaConstraints: MediaConstraints): AudioSource {
        return peerConnectionFactory.createAudioSource(mediaConstraints)
    }

    /**
     * Username and password are set only when present, so entries without credentials leave them
     * unset.
     */
    private fun IceConfig.toIceServer(): PeerConnection.IceServer {
        val builder = PeerConnection.IceServer.builder(urls)
        username?.let { builder.setUsername(it) }
        password?.let { builder.setPassword(it) }
        return builder.createIceServer()
    }

    private fun createPeerConnectionFactory(
        audioDeviceModule: AudioDeviceModule,
        remoteAudioOutputStream: VoiceLevelObserver,
        localAudioOutputStream: VoiceLevelObserver,
    ): PeerConnectionFactory {
        // Video is limited to the VP8 encoder factory below and software decoders, and the
        // observer pair receives audio through the play and record proxies.
        return PeerConnectionFactory.builder()
            .setVideoEncoderFactory(Vp8EncoderFactory())
            .setVideoDecoderFactory(SoftwareVideoDecoderFactory())
            .setAudioPlayDataObserverProxy(remoteAudioOutputStream)
            .setAudioRecordDataObserverProxy(localAudioOutputStream)
            .setAudioDeviceModule(audioDeviceModule)
            .createPeerConnectionFactory()
    }

    private fun createAudioDeviceModule(context: Context): AudioDeviceModule {
        // Mono 16-bit PCM at 48000 Hz for both capture and playback, with hardware echo
        // cancellation and noise suppression requested.
        return JavaAudioDeviceModule.builder(context)
            .setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
            .setSampleRate(48000)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setUseStereoInput(false)
            .setUseStereoOutput(false)
            .setAudioRecordErrorCallback(AudioRecordErrorLogger())
            .setAudioTrackErrorCallback(AudioTrackErrorLogger())
            .setAudioTrackStateCallback(AudioTrackStateLogger())
            .createAudioDeviceModule()
    }

    /**
     * Logs only the message text; error codes and the boolean flag are dropped.
     */
    class AudioRecordErrorLogger : JavaAudioDeviceModule.AudioRecordErrorCallback {
        override fun onWebRtcAudioRecordInitError(error: String?, flag: Boolean) {
            Logger.log("onWebRtcAudioRecordInitError: $error")
        }

        override fun onWebRtcAudioRecordStartError(
            code: JavaAudioDeviceModule.AudioRecordStartErrorCode?,
            error: String?,
            flag: Boolean,
        ) {
            Logger.log("onWebRtcAudioRecordStartError: $error")
        }

        override fun onWebRtcAudioRecordError(error: String?, flag: Boolean) {
            Logger.log("onWebRtcAudioRecordError: $error")
        }
    }

    /**
     * Like the record logger, only the message text reaches the log.
     */
    class AudioTrackErrorLogger : JavaAudioDeviceModule.AudioTrackErrorCallback {
        override fun onWebRtcAudioTrackInitError(error: String?, flag: Boolean) {
            Logger.log("onWebRtcAudioTrackInitError: $error")
        }

        override fun onWebRtcAudioTrackStartError(
            code: JavaAudioDeviceModule.AudioTrackStartErrorCode?,
            error: String?,
            flag: Boolean,
        ) {
            Logger.log("onWebRtcAudioTrackStartError: $error")
        }

        override fun onWebRtcAudioTrackError(error: String?, flag: Boolean) {
            Logger.log("onWebRtcAudioTrackError: $error")
        }
    }

    class AudioTrackStateLogger : JavaAudioDeviceModule.AudioTrackStateCallback {
        override fun onWebRtcAudioTrackStart() {
            Logger.log("onWebRtcAudioTrackStart")
        }

        override fun onWebRtcAudioTrackStop() {
            Logger.log("onWebRtcAudioTrackStop")
        }
    }

    // Offers only VP8, always encoded with libvpx
    class Vp8EncoderFactory : VideoEncoderFactory {
        /**
         * The requested codec info is not checked, and each call creates a new encoder instance.
         */
        override fun createEncoder(videoCodecInfo: VideoCodecInfo?): VideoEncoder {
            return LibvpxVp8Encoder()
        }

        override fun getSupportedCodecs(): Array<VideoCodecInfo> {
            // A single VP8 entry with no format parameters, so negotiation can only settle on VP8.
            return arrayListOf(
                VideoCodecInfo(
                    "VP8",
                    hashMapOf(),
                ),
            ).toTypedArray()
        }
    }
}
