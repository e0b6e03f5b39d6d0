// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
