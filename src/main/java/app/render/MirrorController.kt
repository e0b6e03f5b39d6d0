/*
 * Keeps a mirror flag that follows the camera facing, starting as true. The flag is applied to the
 * attached local view when a camera switch arrives while that view is in AUTO mode. It is also
 * applied when the view itself reports a MirrorModeAuto event. Remote views are set to unmirrored
 * on the same event.
 */
package app.render

import app.rtc.device.CameraEvent
import app.rtc.device.MediaDeviceController
import io.hce.rtcengine.view.HceView
import java.util.function.Consumer

class MirrorController {

    private var view: HceView? = null
    private var mirror = true

    // Listen for camera facing change
    fun bindMediaController(mediaController: MediaDeviceController) {
        mediaController.addEventListener { event ->
            when (event) {
                is CameraEvent.CameraSwitchEvent -> {
                    mirror = event.isFrontCamera
                    // Views in any other mirror mode keep their setting, though the flag is still
                    // updated for later AUTO events.
                    if (view?.mirrorMode == HceView.MirrorMode.AUTO)
                        view?.setMirror(mirror)
                }
                else -> Unit
            }
        }
    }

    fun attachView(hceView: HceView?) {
        view = hceView
        hceView?.let { hce ->
            hce.setRendererEventConsumer(Consumer {
                when (it) {
                    is RendererEvent.MirrorModeAuto -> hce.setMirror(mirror)
                    else -> {
                    }
                }
            })
        }

    }

    fun bindRemoteView(remoteView: HceView) {
        remoteView.setRendererEventConsumer(Consumer {
            when (it) {
                is RendererEvent.MirrorModeAuto -> remoteView.setMirror(false)
                else -> {
                }
            }
        })
    }
}
