// Stand-in for the hyperaudio resampler: linear resampling of 16-bit PCM in plain Java.
package com.hpcnt.hyperaudio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Resampler {
    /** Mixes the input's channels to mono, then resamples it into out's capacity. */
    public ErrorCode doResample(ByteBuffer in, ByteBuffer out, int inRate, int inChannels, int outRate, int outChannels) {
        if (inRate <= 0 || inChannels <= 0 || outRate <= 0 || outChannels != 1) return ErrorCode.INVALID_ARGUMENT;
        ByteBuffer src = in.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        src.rewind();
        int frames = src.remaining() / (2 * inChannels);
        if (frames == 0) return ErrorCode.INVALID_ARGUMENT;
        short[] mono = new short[frames];
        for (int i = 0; i < frames; i++) {
            int sum = 0;
            for (int c = 0; c < inChannels; c++) sum += src.getShort();
            mono[i] = (short) (sum / inChannels);
        }
        out.order(ByteOrder.LITTLE_ENDIAN);
        out.clear();
        int outFrames = Math.min(out.capacity() / 2, (int) ((long) frames * outRate / inRate));
        for (int i = 0; i < outFrames; i++) out.putShort(mono[(int) ((long) i * inRate / outRate)]);
        return ErrorCode.OK;
    }
}
