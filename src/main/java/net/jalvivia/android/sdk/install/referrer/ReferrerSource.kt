/*
 * Declares a source that delivers install referrer details through a callback.
 */
package net.jalvivia.android.sdk.install.referrer

interface ReferrerSource {
    fun requestInstallReferrer(action: (InstallReferrerDetails) -> Unit)
}
