package io.hce.rtcengine

import net.jalvivia.android.R

/** The view ids that the engine's video views look up. */
object ViewIds {
    val innerView: Int get() = R.id.innerView
}
