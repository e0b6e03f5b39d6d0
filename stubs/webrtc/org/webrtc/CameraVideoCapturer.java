// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public interface CameraVideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String error);

        void onCameraDisconnected();

        void onCameraFreezed(String error);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}
