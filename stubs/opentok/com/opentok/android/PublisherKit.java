// Stand-in for the video SDK (a device and renderer SDK): the local publisher; switching audio or video tells the subscribers of its stream.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {
    final BaseVideoRenderer renderer;
    boolean publishAudio = true;
    boolean publishVideo;
    Stream stream;

    PublisherKit(Context context, boolean videoTrack) {
        renderer = new BaseVideoRenderer(context);
        publishVideo = videoTrack;
    }

    public View getView() { return renderer.getView(); }

    public BaseVideoRenderer getRenderer() { return renderer; }

    public void setPublishAudio(boolean publishAudio) {
        boolean changed = this.publishAudio != publishAudio;
        this.publishAudio = publishAudio;
        if (changed && stream != null) Session.Hub.audioChanged(stream);
    }

    public void setPublishVideo(boolean publishVideo) {
        boolean changed = this.publishVideo != publishVideo;
        this.publishVideo = publishVideo;
        if (changed && stream != null) Session.Hub.videoChanged(stream);
    }
}
