package net.jalvivia.android.keyboard

/**
 * Told by the keyboard detector layouts when the soft keyboard opens or closes.
 */
interface KeyboardStateListener {
    fun onKeyboardOpened()

    fun onKeyboardClosed()
}
