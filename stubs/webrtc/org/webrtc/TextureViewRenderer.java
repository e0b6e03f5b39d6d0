// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

/** A view that counts and remembers the frames it is handed instead of drawing them. */
public class TextureViewRenderer extends android.view.TextureView implements RendererBase {
    private RendererCommon.RendererEvents events;
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private VideoFrame lastFrame;
    private int frameCount;

    public TextureViewRenderer(android.content.Context context) { super(context); }

    public TextureViewRenderer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }

    /**
     * The stub ignores sharedContext and only keeps the events; the real renderer draws frames
     * through the shared EGL context.
     */
    @Override public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) { this.events = events; }

    @Override public void setMirror(boolean mirror) { this.mirror = mirror; }

    public boolean isMirror() { return mirror; }

    @Override public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    public RendererCommon.ScalingType getScalingType() { return scalingType; }

    @Override public void clearImage() { lastFrame = null; }

    @Override public void release() {
        events = null;
        lastFrame = null;
    }

    @Override public void onFrame(VideoFrame frame) {
        if (frameCount++ == 0 && events != null) events.onFirstFrameRendered();
        lastFrame = frame;
    }

    public VideoFrame getLastFrame() { return lastFrame; }

    public int getFrameCount() { return frameCount; }
}
