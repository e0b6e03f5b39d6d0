/*
 * Notified when the message field gains focus, never when it loses it.
 */
package net.jalvivia.android.mutualmatch.view.message

interface EditTextFocusedListener {
    fun onEditTextFocused()
}
