// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    public MediaStream(String id) { this.id = id; }

    public String getId() { return id; }

    public boolean addTrack(AudioTrack track) { return audioTracks.add(track); }

    public boolean addTrack(VideoTrack track) { return videoTracks.add(track); }

    public boolean removeTrack(AudioTrack track) { return audioTracks.remove(track); }

    public boolean removeTrack(VideoTrack track) { return videoTracks.remove(track); }

    /**
     * Only empties the lists, where WebRTC's dispose also disposes each track it removes.
     */
    public void dispose() {
        audioTracks.clear();
        videoTracks.clear();
    }
}
