/*
 * Callback that the sent-favorites fragment invokes at the start of each onResume.
 */
package net.jalvivia.android.activities.list.favorites.sent

interface SentResumeListener {
    fun onScreenResumed()
}
