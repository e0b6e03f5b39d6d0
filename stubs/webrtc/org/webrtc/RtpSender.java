// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;
    private final RtpParameters parameters = new RtpParameters();

    public RtpSender(MediaStreamTrack track) { this.track = track; }

    public MediaStreamTrack track() { return track; }

    public RtpParameters getParameters() { return parameters; }
}
