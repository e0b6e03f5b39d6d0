package net.jalvivia.android.app.push.token

/** Reads the device's push token, null until the push service gave one. */
fun interface PushTokenReader {
    fun read(): String?
}
