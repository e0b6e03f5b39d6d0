// Stand-in for the native WebRTC audio module: no device, keeps its settings.
package org.webrtc.audio;

import java.nio.ByteBuffer;

public interface AudioDataObserver {
    void onData(ByteBuffer data, int bitsPerSample, int sampleRate, int channels);

    boolean willHandleData();
}
