// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
