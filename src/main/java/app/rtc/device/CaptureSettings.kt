/*
 * Process-wide capture format, read when enabling the camera and overwritten by each applyFormat
 * call.
 */
package app.rtc.device

import io.hce.rtcengine.FrameRate
import io.hce.rtcengine.VideoResolution

object CaptureSettings {
    var resolution: VideoResolution = VideoResolution.Video640x480
    var fps: FrameRate = FrameRate.FPS30
}
