// Stand-in for the video SDK (a device and renderer SDK): sessions of one id meet in this process; streams published by one
// reach the others, and every callback is posted on the main thread. No media is carried.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public abstract static class SessionOptions {}

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        /**
         * The options are ignored in this stub, whereas the OpenTok SDK applies them to the
         * session it builds.
         */
        public Builder sessionOptions(SessionOptions options) { return this; }

        /**
         * The context is not passed on; the built session needs none here.
         */
        public Session build() { return new Session(apiKey, sessionId); }
    }

    private final String apiKey;
    private final String sessionId;
    private SessionListener listener;
    private boolean connected;
    private Stream published;
    private final List<SubscriberKit> subscribers = new CopyOnWriteArrayList<>();

    Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() { return sessionId; }

    public void setSessionListener(SessionListener listener) { this.listener = listener; }

    /**
     * No server is contacted in this stub, unlike the OpenTok SDK: the key and token need only be
     * non-empty, and the session then joins those of the same id in this process.
     */
    public void connect(String token) {
        Hub.post(() -> {
            if (apiKey == null || apiKey.isEmpty() || token == null || token.isEmpty()) {
                if (listener != null) listener.onError(this, new OpentokError(OpentokError.Domain.SessionErrorDomain, 1004, "Authorization failure"));
                return;
            }
            connected = true;
            List<Session> others = Hub.join(this);
            if (listener != null) listener.onConnected(this);
            for (Session other : others) {
                if (other.published != null && listener != null) listener.onStreamReceived(this, other.published);
            }
        });
    }

    public void publish(PublisherKit publisher) {
        if (!connected || publisher == null) return;
        published = new Stream(publisher, this);
        publisher.stream = published;
        Stream stream = published;
        for (Session other : Hub.others(this)) {
            Hub.post(() -> { if (other.listener != null) other.listener.onStreamReceived(other, stream); });
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        if (!connected || subscriber == null) return;
        subscribers.add(subscriber);
        Hub.post(() -> {
            if (subscriber.subscriberListener == null) return;
            if (subscriber.stream.session.connected) subscriber.subscriberListener.onConnected(subscriber);
            else subscriber.subscriberListener.onError(subscriber, new OpentokError(OpentokError.Domain.SubscriberErrorDomain, 1600, "Stream is gone"));
        });
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        Stream stream = published;
        published = null;
        subscribers.clear();
        for (Session other : Hub.leave(this)) {
            if (stream != null) Hub.post(() -> { if (other.listener != null) other.listener.onStreamDropped(other, stream); });
        }
        Hub.post(() -> { if (listener != null) listener.onDisconnected(this); });
    }

    /**
     * Empty in this stub, unlike the OpenTok SDK, where these pause and resume the session's media
     * as the app goes to and from the background.
     */
    public void onPause() {}

    public void onResume() {}

    /** The sessions connected in this process, by session id. */
    static final class Hub {
        private static final Map<String, List<Session>> sessions = new ConcurrentHashMap<>();
        static void post(Runnable action) { new Handler(Looper.getMainLooper()).post(action); }

        static synchronized List<Session> join(Session session) {
            List<Session> others = others(session);
            sessions.computeIfAbsent(session.sessionId, k -> new CopyOnWriteArrayList<>()).add(session);
            return others;
        }

        static synchronized List<Session> leave(Session session) {
            List<Session> all = sessions.getOrDefault(session.sessionId, new ArrayList<>());
            all.remove(session);
            return new ArrayList<>(all);
        }

        static synchronized List<Session> others(Session session) {
            List<Session> others = new ArrayList<>(sessions.getOrDefault(session.sessionId, new ArrayList<>()));
            others.remove(session);
            return others;
        }

        /** No sound is captured here: subscribers hear level 0 and read the stream's audio flag. */
        static void audioChanged(Stream stream) {
            for (SubscriberKit subscriber : subscribersOf(stream)) {
                post(() -> { if (subscriber.audioLevelListener != null) subscriber.audioLevelListener.onAudioLevelUpdated(subscriber, 0f); });
            }
        }

        static void videoChanged(Stream stream) {
            for (SubscriberKit subscriber : subscribersOf(stream)) {
                post(() -> {
                    if (subscriber.videoListener == null) return;
                    if (stream.hasVideo()) subscriber.videoListener.onVideoEnabled(subscriber, "publishVideo");
                    else subscriber.videoListener.onVideoDisabled(subscriber, "publishVideo");
                });
            }
        }

        private static List<SubscriberKit> subscribersOf(Stream stream) {
            List<SubscriberKit> found = new ArrayList<>();
            for (Session other : others(stream.session)) {
                for (SubscriberKit subscriber : other.subscribers) if (subscriber.stream == stream) found.add(subscriber);
            }
            return found;
        }
    }
}
