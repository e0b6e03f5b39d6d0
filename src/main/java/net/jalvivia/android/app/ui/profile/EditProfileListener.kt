/*
 * Declares callbacks for two events: an item chosen by position, or dismissal.
 */
package net.jalvivia.android.app.ui.profile

interface EditProfileListener {
    fun onItemSelected(position: Int)

    fun onDismiss()
}
