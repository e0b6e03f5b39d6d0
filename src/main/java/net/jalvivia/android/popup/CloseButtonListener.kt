package net.jalvivia.android.popup

/**
 * Callback for the promo view's close button.
 */
interface CloseButtonListener {
    fun onClick()
}
