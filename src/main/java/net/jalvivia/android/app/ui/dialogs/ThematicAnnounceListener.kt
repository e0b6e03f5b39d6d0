/*
 * Declares a single callback that receives a submitted string value.
 */
package net.jalvivia.android.app.ui.dialogs

interface ThematicAnnounceListener {
    fun onValueSubmitted(value: String)
}
