package net.jalvivia.android.devicefingerprint

/**
 * A stable text that identifies this device to the server.
 */
interface DeviceFingerprintService {
    fun getDeviceFingerprint(): String
}
