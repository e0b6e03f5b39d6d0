// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.Arrays;
import java.util.List;

/** One front camera that offers 640x480 and 1280x720 at 15 to 30 fps. */
public class Camera1Enumerator {
    public Camera1Enumerator(boolean captureToTexture) {}

    public String[] getDeviceNames() { return new String[] {"back", "front"}; }

    public boolean isFrontFacing(String deviceName) { return "front".equals(deviceName); }

    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        CameraEnumerationAndroid.CaptureFormat.FramerateRange range = new CameraEnumerationAndroid.CaptureFormat.FramerateRange(15, 30);
        return Arrays.asList(new CameraEnumerationAndroid.CaptureFormat(640, 480, range), new CameraEnumerationAndroid.CaptureFormat(1280, 720, range));
    }
}
