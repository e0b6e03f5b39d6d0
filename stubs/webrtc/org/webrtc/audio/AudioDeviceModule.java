// Stand-in for the native WebRTC audio module: no device, keeps its settings.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
