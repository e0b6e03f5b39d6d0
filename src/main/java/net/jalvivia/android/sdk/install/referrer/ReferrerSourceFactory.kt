/*
 * Creates the ReferrerSource for a context; create always returns a PlayInstallReferrer.
 */
package net.jalvivia.android.sdk.install.referrer

import android.content.Context

class ReferrerSourceFactory {
    fun create(context: Context): ReferrerSource {
        return PlayInstallReferrer(context)
    }
}
