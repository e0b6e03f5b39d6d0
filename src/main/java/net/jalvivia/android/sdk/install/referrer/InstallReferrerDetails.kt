package net.jalvivia.android.sdk.install.referrer

/**
 * The referrer text that the store recorded for this install.
 */
data class InstallReferrerDetails(val installReferrer: String)
