// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.List;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, FramerateRange framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }
    }

    /** The size whose width and height differ least in sum from the request. */
    public static Size getClosestSupportedSize(List<Size> sizes, int width, int height) {
        Size best = null;
        for (Size s : sizes) {
            if (best == null || Math.abs(s.width - width) + Math.abs(s.height - height) < Math.abs(best.width - width) + Math.abs(best.height - height)) best = s;
        }
        return best;
    }

    /** The range whose maximum is closest to the requested fps. */
    public static CaptureFormat.FramerateRange getClosestSupportedFramerateRange(List<CaptureFormat.FramerateRange> ranges, int fps) {
        CaptureFormat.FramerateRange best = null;
        for (CaptureFormat.FramerateRange r : ranges) {
            if (best == null || Math.abs(r.max - fps) < Math.abs(best.max - fps)) best = r;
        }
        return best;
    }
}
