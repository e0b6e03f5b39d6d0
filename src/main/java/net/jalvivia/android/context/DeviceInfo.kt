package net.jalvivia.android.context

import android.content.Context
import android.os.Build

object DeviceInfo {

    /**
     * One line naming the device, its Android version and the app's version, for support requests.
     */
    @JvmStatic
    fun describe(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}), " +
            "app ${context.getVersionName()} (${context.getVersionCode()})"
}
