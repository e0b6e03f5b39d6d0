// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private State state = State.CONNECTING;
    private Observer observer;
    private DataChannel remote;

    public DataChannel(String label) { this.label = label; }

    public String label() { return label; }

    public State state() { return state; }

    public void registerObserver(Observer observer) { this.observer = observer; }

    public void unregisterObserver() { observer = null; }

    /** Joins two channels end to end and opens both. */
    public static void connect(DataChannel a, DataChannel b) {
        a.remote = b;
        b.remote = a;
        a.setState(State.OPEN);
        b.setState(State.OPEN);
    }

    public void setState(State state) {
        this.state = state;
        if (observer != null) observer.onStateChange();
    }

    /** Delivers to the joined channel; false while not open. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN || remote == null) return false;
        if (remote.observer != null) remote.observer.onMessage(new Buffer(buffer.data.duplicate(), buffer.binary));
        return true;
    }

    /**
     * Goes straight to CLOSED and notifies on the calling thread, unlike WebRTC, which passes
     * through CLOSING with callbacks on its signaling thread.
     */
    public void close() { setState(State.CLOSED); }

    /**
     * Only drops the observer, where WebRTC also frees the native channel.
     */
    public void dispose() { observer = null; }
}
