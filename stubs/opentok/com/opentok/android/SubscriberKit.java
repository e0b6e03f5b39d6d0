// Stand-in for the video SDK (a device and renderer SDK): a subscriber to a remote stream; it hears of the stream's audio and video switches.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    final BaseVideoRenderer renderer;
    final Stream stream;
    SubscriberListener subscriberListener;
    VideoListener videoListener;
    AudioLevelListener audioLevelListener;
    boolean subscribeToAudio = true;
    boolean subscribeToVideo = true;

    SubscriberKit(Context context, Stream stream) {
        this.renderer = new BaseVideoRenderer(context);
        this.stream = stream;
    }

    public Stream getStream() { return stream; }

    public View getView() { return renderer.getView(); }

    public BaseVideoRenderer getRenderer() { return renderer; }

    public void setSubscriberListener(SubscriberListener listener) { subscriberListener = listener; }

    public void setVideoListener(VideoListener listener) { videoListener = listener; }

    public void setAudioLevelListener(AudioLevelListener listener) { audioLevelListener = listener; }

    /**
     * These two setters only store their flags in this stub, whereas the SDK's subscriber stops or
     * resumes receiving the stream's audio or video.
     */
    public void setSubscribeToAudio(boolean subscribeToAudio) { this.subscribeToAudio = subscribeToAudio; }

    public void setSubscribeToVideo(boolean subscribeToVideo) { this.subscribeToVideo = subscribeToVideo; }
}
