package io.hce.rtcengine

import net.jalvivia.android.R

/** The layouts that the engine's video views inflate. */
object LayoutIds {
    val surfaceView: Int get() = R.layout.hce_surface_view
    val textureView: Int get() = R.layout.hce_texture_view
}
