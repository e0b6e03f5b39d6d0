package net.jalvivia.android.devicefingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.security.MessageDigest

class DeviceFingerprintFactory private constructor() {

    /**
     * The fingerprint is a SHA-256 of the maker, model and Android id, so it stays the same for one
     * device and app signing key and reveals none of them.
     */
    fun create(context: Context): DeviceFingerprintService {
        val appContext = context.applicationContext
        return object : DeviceFingerprintService {
            private val fingerprint by lazy {
                @SuppressLint("HardwareIds")
                val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
                MessageDigest.getInstance("SHA-256")
                    .digest("${Build.MANUFACTURER}|${Build.MODEL}|$androidId".toByteArray())
                    .joinToString("") { "%02x".format(it) }
            }

            override fun getDeviceFingerprint(): String = fingerprint
        }
    }

    companion object {
        private val instance = DeviceFingerprintFactory()

        @JvmStatic
        fun getInstance(): DeviceFingerprintFactory = instance
    }
}
