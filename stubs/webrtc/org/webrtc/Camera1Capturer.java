// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

/** Starts and stops at once, reporting to its observer; delivers no frames. */
public class Camera1Capturer implements CameraVideoCapturer {
    private final String deviceName;
    private final CameraEventsHandler events;
    private CapturerObserver observer;
    private boolean started;

    public Camera1Capturer(String deviceName, CameraEventsHandler events, boolean captureToTexture) {
        this.deviceName = deviceName;
        this.events = events;
    }

    public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    public void startCapture(int width, int height, int fps) {
        events.onCameraOpening(deviceName);
        started = true;
        observer.onCapturerStarted(true);
    }

    public void stopCapture() {
        if (!started) return;
        started = false;
        observer.onCapturerStopped();
        events.onCameraClosed();
    }
}
