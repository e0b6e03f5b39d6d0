// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) { this.track = track; }

    public MediaStreamTrack track() { return track; }

    public String id() { return track.id(); }
}
