/*
 * Wraps one HceSurfaceView, sized to fill its parent, in a FrameLayout so layouts can host the
 * engine's render surface. The view property exposes that same surface as a plain View.
 */
package net.jalvivia.android.video.rooms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.hce.rtcengine.view.HceSurfaceView

class VideoRoomsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	val surfaceView = HceSurfaceView(context).apply {
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
	}
	val view: View
		get() = surfaceView

	init {
		addView(view)
	}
}
