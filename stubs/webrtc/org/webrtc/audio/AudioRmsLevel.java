// Stand-in for the native WebRTC audio module: no device, keeps its settings.
package org.webrtc.audio;

import java.nio.ByteBuffer;

/**
 * RMS level of 16-bit PCM in -dBFS, 0 (loudest) to 127 (silence), averaged over the frames
 * analyzed since the last call to average().
 */
public class AudioRmsLevel {
    private double sumSquares;
    private long samples;

    public void analyze(ByteBuffer pcm) {
        ByteBuffer data = pcm.duplicate().order(java.nio.ByteOrder.LITTLE_ENDIAN);
        data.flip();
        while (data.remaining() >= 2) {
            double s = data.getShort() / 32768.0;
            sumSquares += s * s;
            samples++;
        }
    }

    public int average() {
        if (samples == 0) return 127;
        double rms = Math.sqrt(sumSquares / samples);
        sumSquares = 0;
        samples = 0;
        if (rms <= 0) return 127;
        return (int) Math.min(127, Math.max(0, Math.round(-20 * Math.log10(rms))));
    }
}
