// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

/** What both renderer views share: mirroring, scaling and the frames they were handed. */
public interface RendererBase extends VideoSink {
    void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events);

    void setMirror(boolean mirror);

    void setScalingType(RendererCommon.ScalingType scalingType);

    void clearImage();

    void release();
}
