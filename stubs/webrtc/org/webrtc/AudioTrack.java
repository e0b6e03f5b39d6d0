// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;

    public AudioTrack(String id) { super(id, AUDIO_TRACK_KIND); }

    public void setVolume(double volume) { this.volume = volume; }

    public double getVolume() { return volume; }
}
