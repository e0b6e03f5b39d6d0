// Stand-in for the native WebRTC audio module: no device, keeps its settings.
package org.webrtc.audio;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String error, boolean flag);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode code, String error, boolean flag);

        void onWebRtcAudioRecordError(String error, boolean flag);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String error, boolean flag);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode code, String error, boolean flag);

        void onWebRtcAudioTrackError(String error, boolean flag);
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    public static Builder builder(android.content.Context context) { return new Builder(); }

    public static class Builder {
        private int sampleRate = 48000;

        /**
         * Every setter but setSampleRate drops its argument, and the kept rate goes nowhere; the
         * real builder configures the device it creates with them.
         */
        public Builder setAudioFormat(int format) { return this; }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean use) { return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean use) { return this; }

        public Builder setUseStereoInput(boolean use) { return this; }

        public Builder setUseStereoOutput(boolean use) { return this; }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) { return this; }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) { return this; }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) { return this; }

        public AudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }

    /**
     * Empty here; the real module frees its native resources.
     */
    @Override public void release() {}
}
