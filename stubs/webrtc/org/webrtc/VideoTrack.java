// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) { super(id, VIDEO_TRACK_KIND); }

    public void addSink(VideoSink sink) { if (!sinks.contains(sink)) sinks.add(sink); }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    /** Hands a frame to every sink while the track is enabled. */
    public void deliver(VideoFrame frame) {
        if (!enabled()) return;
        for (VideoSink sink : sinks) sink.onFrame(frame);
    }
}
