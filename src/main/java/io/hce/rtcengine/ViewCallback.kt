/*
 * Single-method callback that delivers an HceView.
 */
package io.hce.rtcengine

import io.hce.rtcengine.view.HceView

interface ViewCallback {
    fun onView(view: HceView)
}
