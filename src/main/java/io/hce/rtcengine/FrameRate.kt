/*
 * Frame rate choices, each carrying its frames-per-second count.
 */
package io.hce.rtcengine

enum class FrameRate(val fps: Int) {
    FPS15(15),
    FPS30(30)
}
