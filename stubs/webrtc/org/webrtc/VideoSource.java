// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class VideoSource extends MediaSource {
    private final CapturerObserver observer = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { running = success; }
        @Override public void onCapturerStopped() { running = false; }
        @Override public void onFrameCaptured(VideoFrame frame) { if (running) frames++; }
    };
    private boolean running;
    private long frames;

    public CapturerObserver getCapturerObserver() { return observer; }

    public void adaptOutputFormat(int width, int height, int fps) {}

    public boolean isRunning() { return running; }
}
