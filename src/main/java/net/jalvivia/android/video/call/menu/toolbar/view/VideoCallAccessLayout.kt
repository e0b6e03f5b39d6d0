/*
 * Custom FrameLayout that inflates the video-call access binding and renders a
 * VideoCallAccessState as two tinted images. bindViewData shows each image only when the state
 * supplies a color resource for it, and tints the image with that color. The click listener is
 * attached only to the camera button, so the background image gets no listener from this method.
 */
package net.jalvivia.android.video.call.menu.toolbar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import net.jalvivia.android.video.call.menu.toolbar.databinding.VideoCallAccessBinding

class VideoCallAccessLayout : FrameLayout {

    private val binding =
        VideoCallAccessBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun bindViewData(
        viewData: VideoCallAccessState,
        listener: View.OnClickListener? = null
    ) {
        with(binding) {
            backgroundItem.apply {
                isVisible = viewData.backgroundIcon != null
                // A null color sets imageTintList to null, which clears any tint left by an
                // earlier bind.
                imageTintList = viewData.backgroundIcon?.let {
                    ContextCompat.getColorStateList(this@VideoCallAccessLayout.context, it)
                }
            }
            cameraButton.apply {
                isVisible = viewData.cameraIcon != null
                imageTintList = viewData.cameraIcon?.let {
                    ContextCompat.getColorStateList(
                        this@VideoCallAccessLayout.context,
                        it
                    )
                }
                // Passing null drops any listener set by an earlier bind.
                setOnClickListener(listener)
            }
        }
    }
}
