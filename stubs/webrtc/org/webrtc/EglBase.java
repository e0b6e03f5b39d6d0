// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public interface EglBase {
    interface Context {}

    Context getEglBaseContext();

    void release();

    static EglBase create() {
        Context context = new Context() {};
        return new EglBase() {
            @Override public Context getEglBaseContext() { return context; }
            @Override public void release() {}
        };
    }
}
