/*
 * Video size presets, each storing its width and height as Ints.
 */
package io.hce.rtcengine

enum class VideoResolution(val width: Int, val height: Int) {
    Video640x360(640, 360),
    Video640x480(640, 480),
    Video1280x720(1280, 720),
}
