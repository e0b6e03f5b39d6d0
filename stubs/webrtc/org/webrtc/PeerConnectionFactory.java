// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import org.webrtc.audio.AudioDataObserver;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private static boolean initialized;

    public static class InitializationOptions {
        final String fieldTrials;

        InitializationOptions(String fieldTrials) { this.fieldTrials = fieldTrials; }

        public static Builder builder(android.content.Context context) { return new Builder(); }

        public static class Builder {
            private String fieldTrials = "";

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public InitializationOptions createInitializationOptions() { return new InitializationOptions(fieldTrials); }
        }
    }

    /**
     * Options are ignored; the real library loads native code and applies field trials, while this
     * stub only sets the flag the builder checks.
     */
    public static void initialize(InitializationOptions options) { initialized = true; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private AudioDataObserver playObserver;
        private AudioDataObserver recordObserver;

        /**
         * This stub drops the encoder, decoder and audio module arguments, which the real builder
         * passes to the native factory.
         */
        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) { return this; }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) { return this; }

        public Builder setAudioDeviceModule(AudioDeviceModule module) { return this; }

        public Builder setAudioPlayDataObserverProxy(AudioDataObserver observer) {
            playObserver = observer;
            return this;
        }

        public Builder setAudioRecordDataObserverProxy(AudioDataObserver observer) {
            recordObserver = observer;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called");
            return new PeerConnectionFactory(playObserver, recordObserver);
        }
    }

    private final AudioDataObserver playObserver;
    private final AudioDataObserver recordObserver;

    PeerConnectionFactory(AudioDataObserver playObserver, AudioDataObserver recordObserver) {
        this.playObserver = playObserver;
        this.recordObserver = recordObserver;
    }

    public AudioDataObserver getAudioPlayDataObserver() { return playObserver; }

    public AudioDataObserver getAudioRecordDataObserver() { return recordObserver; }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) { return new MediaStream(label); }

    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }

    public VideoSource createVideoSource(boolean isScreencast) { return new VideoSource(); }

    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(id); }

    public VideoTrack createVideoTrack(String id, VideoSource source) { return new VideoTrack(id); }
}
