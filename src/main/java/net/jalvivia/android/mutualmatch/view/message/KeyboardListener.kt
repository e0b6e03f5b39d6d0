/*
 * Told each focus change of the message field; true hides the titles.
 */
package net.jalvivia.android.mutualmatch.view.message

interface KeyboardListener {
    fun onTitleVisibilityChanged(hasToHideTitles: Boolean)
}
