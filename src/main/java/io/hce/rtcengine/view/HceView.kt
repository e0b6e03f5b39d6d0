/*
 * Base container for the video views. Subclasses supply the renderer, the sink and the scaling,
 * while this class holds the mirror mode and the renderer event consumer. ENABLED and DISABLED are
 * applied directly to the renderer, and AUTO is handed to the consumer as a MirrorModeAuto event.
 */
package io.hce.rtcengine.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.render.RendererEvent
import java.util.function.Consumer
import org.webrtc.EglBase
import org.webrtc.RendererBase
import org.webrtc.VideoSink

abstract class HceView : ViewGroup {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attributeSet: AttributeSet,
    ) : super(context, attributeSet)

    enum class ScaleType { ASPECT_FIT, ASPECT_FILL }

    enum class MirrorMode { ENABLED, DISABLED, AUTO }

    /**
     * Null before setRendererEventConsumer and after clearRendererEventConsumer; while null, AUTO
     * sends no event.
     */
    private var rendererEventConsumer: Consumer<RendererEvent>? = null

    var mirrorMode: MirrorMode =
        MirrorMode.AUTO
        set(value) {
            field = value
            when (value) {
                MirrorMode.ENABLED -> setMirror(true)
                MirrorMode.DISABLED -> setMirror(false)
                // The event carries this view, so the consumer can call setMirror on it.
                MirrorMode.AUTO -> rendererEventConsumer?.accept(RendererEvent.MirrorModeAuto(this))
            }
        }

    internal abstract val renderer: RendererBase
    internal abstract val sink: VideoSink

    open fun clearRendererEventConsumer() {
        rendererEventConsumer = null
    }

    abstract fun initRenderer(eglBaseContext: EglBase.Context)

    abstract fun clearImage()

    /**
     * Reassigning mirrorMode runs the setter again with the new consumer.
     */
    internal fun setRendererEventConsumer(consumer: Consumer<RendererEvent>) {
        this.rendererEventConsumer = consumer
        mirrorMode = mirrorMode // update mirror, in case it has been set before.
    }

    /**
     * Goes through the subclass's renderer, so it needs the inner view to be inflated.
     */
    internal fun setMirror(mirror: Boolean) {
        renderer.setMirror(mirror)
    }

    abstract fun setScaleType(scaleType: ScaleType)
}
