// Stand-in for the video SDK (a device and renderer SDK): the publisher and its builder.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    Publisher(Context context, boolean videoTrack) {
        super(context, videoTrack);
    }

    public static class Builder {
        private final Context context;
        private boolean videoTrack = true;

        public Builder(Context context) { this.context = context; }

        public Builder videoTrack(boolean videoTrack) {
            this.videoTrack = videoTrack;
            return this;
        }

        public Publisher build() { return new Publisher(context, videoTrack); }
    }
}
