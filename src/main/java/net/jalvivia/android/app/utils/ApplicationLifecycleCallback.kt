package net.jalvivia.android.app.utils

/**
 * Told when the whole application comes to the foreground or goes to the background.
 */
interface ApplicationLifecycleCallback {
    fun onForeground()
    fun onBackground()
}
