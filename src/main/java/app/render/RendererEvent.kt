/*
 * Defines renderer events; MirrorModeAuto compares and hashes by its view only, so two events for
 * equal views are equal.
 */
package app.render

import io.hce.rtcengine.view.HceView

sealed class RendererEvent {
    class MirrorModeAuto(val view: HceView) : RendererEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MirrorModeAuto) return false

            if (view != other.view) return false

            return true
        }

        override fun hashCode(): Int {
            return view.hashCode()
        }

        override fun toString(): String {
            return "SET_MIRROR_MODE_AUTO(hceView=$view)"
        }
    }
}
