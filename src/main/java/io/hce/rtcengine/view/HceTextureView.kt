/*
 * Wraps a WebRTC TextureViewRenderer, inflated as the inner view, and lays it out by hand. During
 * measurement the renderer is sized within the parent's limits and its size is stored. During
 * layout that stored size is centered inside the full area this container reports. Changing the
 * scale type updates the renderer's scaling and flags the next layout to reposition it.
 * initRenderer binds the renderer to an EGL context before use, and clearRendererEventConsumer
 * detaches the consumer and releases the renderer on the calling thread.
 */
package io.hce.rtcengine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.call.control.ThreadUtils
import app.call.log.Logger
import io.hce.rtcengine.LayoutIds
import io.hce.rtcengine.ViewIds
import org.webrtc.EglBase
import org.webrtc.RendererBase
import org.webrtc.RendererCommon
import org.webrtc.TextureViewRenderer
import org.webrtc.VideoSink

class HceTextureView : HceView {
        constructor(context: Context) : super(context)

        constructor(
            context: Context,
            attrs: AttributeSet,
        ) : super(context, attrs)

        /**
         * Width of the inner renderer from the latest onMeasure (with videoHeight, its height);
         * both start at 0.
         */
        private var videoWidth = 0

        private var videoHeight = 0

        /**
         * Raised when the stored inner size or the scaling changed, so placement is redone without
         * a bounds change.
         */
        private var needsLayout = false

        /**
         * Stays null only until init applies the default. setScaleType returns early when the new
         * value equals it.
         */
        private var scaleType: ScaleType? = null

        /**
         * The renderer must exist before applyScaleType, since setScaleType fetches it with
         * requireViewById.
         */
        init {
            inflate(context, LayoutIds.textureView, this)
            applyScaleType()
        }

        /**
         * Returns early in edit mode, so layout previews never touch EGL.
         */
        override fun initRenderer(eglBaseContext: EglBase.Context) {
            if (isInEditMode) return
            ThreadUtils.runOnMain {
                requireViewById<TextureViewRenderer>(ViewIds.innerView).init(eglBaseContext, null)
            }
        }

        override fun clearImage() = requireViewById<TextureViewRenderer>(ViewIds.innerView).clearImage()

        /**
         * Unlike initRenderer, the release call here is not wrapped in ThreadUtils.runOnMain.
         */
        override fun clearRendererEventConsumer() {
            super.clearRendererEventConsumer()
            if (isInEditMode) return
            requireViewById<TextureViewRenderer>(ViewIds.innerView).release()
        }

        /**
         * Supplies ASPECT_FILL only when nothing is stored yet; a stored type makes this call a
         * no-op.
         */
        fun applyScaleType() {
            setScaleType(scaleType ?: ScaleType.ASPECT_FILL)
        }

        /**
         * renderer and sink are two views of the same inner child, one for mirroring and one for
         * receiving frames.
         */
        override val renderer: RendererBase
            get() = findViewById<View>(ViewIds.innerView) as RendererBase

        override val sink: VideoSink
            get() = findViewById<View>(ViewIds.innerView) as VideoSink

        /**
         * Keeps the inner renderer's visibility in step with this container.
         */
        override fun setVisibility(visibility: Int) {
            (findViewById<View>(ViewIds.innerView) as TextureViewRenderer).visibility = visibility
            super.setVisibility(visibility)
        }

        override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ) {
            // Runs on a bounds change, or when measurement or scaling marked the placement stale.
            if (changed || needsLayout) {
                var x = 0
                var y = 0
                val scaledWidth = right - left
                val scaledHeight = bottom - top
                // Only one axis gets an offset; when the width exceeds the inner width, the height
                // branch is not checked.
                if (scaledWidth > videoWidth) {
                    x = (scaledWidth - videoWidth) / 2
                } else if (scaledHeight > videoHeight) {
                    y = (scaledHeight - videoHeight) / 2
                }

                // Example: an inner size of 608x1080 in bounds of 1080x1080 gives x = (1080 - 608)
                // / 2 = 236, so the child spans 236..844 horizontally.
                requireViewById<TextureViewRenderer>(ViewIds.innerView).layout(
                    x,
                    y,
                    x + videoWidth,
                    y + videoHeight,
                )
                needsLayout = false
            }
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // Passes the parent's size as an upper bound rather than an exact size, so the
            // renderer can choose a smaller size.
            val width =
                MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.AT_MOST,
                )

            val height =
                MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec),
                    MeasureSpec.AT_MOST,
                )

            requireViewById<TextureViewRenderer>(ViewIds.innerView)
                .measure(
                    width,
                    height,
                )

            val measuredSurface = requireViewById<TextureViewRenderer>(ViewIds.innerView)
            // Evaluated before the fields are updated, so any size change triggers repositioning.
            needsLayout =
                (measuredSurface.measuredWidth != videoWidth || measuredSurface.measuredHeight != videoHeight)
            videoWidth = measuredSurface.measuredWidth
            videoHeight = measuredSurface.measuredHeight
            Logger.i(
                "onMeasure width: ${MeasureSpec.getSize(widthMeasureSpec)} " +
                    "height: ${MeasureSpec.getSize(heightMeasureSpec)} " +
                    "inner " +
                    "Width: $videoWidth height: $videoHeight",
            )
            // The container itself always takes the whole space offered, whatever the inner size.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        }

        override fun setScaleType(scaleType: ScaleType) {
            ThreadUtils.checkMainThread()
            if (this.scaleType == scaleType) return
            this.scaleType = scaleType

            val type =
                when (scaleType) {
                    ScaleType.ASPECT_FIT -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
                    ScaleType.ASPECT_FILL -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
                }

            requireViewById<TextureViewRenderer>(ViewIds.innerView).setScalingType(type)
            // A new scaling mode can change the inner size, so placement is marked stale.
            needsLayout = true
        }

        companion object
    }
