/*
 * Sealed event types the device layer broadcasts to listeners; each variant wraps one field and
 * prints a short upper-case tag with it.
 */
package app.rtc.device

sealed class CameraEvent {
    data class CameraCapturerEvent(val enabled: Boolean) : CameraEvent() {
        override fun toString(): String {
            return "CAMERA_CAPTURER(enabled=${enabled})"
        }
    }

    data class CameraErrorEvent(val desc: String) : CameraEvent() {
        override fun toString(): String {
            return "CAMERA_ERROR(desc=$desc)"
        }
    }

    /**
     * This is the only variant whose field is a var, so its equals and hashCode can change after
     * it is created.
     */
    data class CameraSwitchEvent(var isFrontCamera: Boolean) : CameraEvent() {
        override fun toString(): String {
            return "CAMERA_SWITCH(isFrontCamera=$isFrontCamera)"
        }
    }

    data class AudioCapturerEvent(val enable: Boolean) : CameraEvent() {
        override fun toString(): String {
            return "AUDIO_CAPTURER(enable=${enable})"
        }
    }
}
