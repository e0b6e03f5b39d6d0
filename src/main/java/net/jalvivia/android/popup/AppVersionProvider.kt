package net.jalvivia.android.popup

/**
 * The installed app's version code, or null when it can't be read.
 */
interface AppVersionProvider {
    fun getVersionCode(): Int?
}
