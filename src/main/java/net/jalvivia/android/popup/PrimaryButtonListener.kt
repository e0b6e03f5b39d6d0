/*
 * Callback fired when a promo dialog's primary action button is tapped.
 */
package net.jalvivia.android.popup

interface PrimaryButtonListener {
    fun onClick()
}
