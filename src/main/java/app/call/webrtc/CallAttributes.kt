package app.call.webrtc

/** A session that takes the local audio capturer's state (one-to-one calls). */
interface CallAttributes {
    fun setMediaEnabled(enabled: Boolean)
}
