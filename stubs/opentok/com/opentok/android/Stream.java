// Stand-in for the video SDK (a device and renderer SDK): a stream published into a session, with its audio and video flags.
package com.opentok.android;

public class Stream {
    final PublisherKit publisher;
    final Session session;

    Stream(PublisherKit publisher, Session session) {
        this.publisher = publisher;
        this.session = session;
    }

    public boolean hasAudio() { return publisher.publishAudio; }

    public boolean hasVideo() { return publisher.publishVideo; }
}
