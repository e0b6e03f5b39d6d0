// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class SurfaceTextureHelper {
    private final String threadName;

    private SurfaceTextureHelper(String threadName) { this.threadName = threadName; }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {}
}
