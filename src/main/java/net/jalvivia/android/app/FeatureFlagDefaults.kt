/*
 * Supplies default flag values, with one entry on Android 12 and above and none below.
 */
package net.jalvivia.android.app

import android.os.Build

internal object FeatureFlagDefaults {

    fun defaultFlags(): Map<String, Boolean> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        mapOf("live_room_hyperconnect" to false)
    } else {
        emptyMap()
    }
}
