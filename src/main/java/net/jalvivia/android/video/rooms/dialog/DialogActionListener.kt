package net.jalvivia.android.video.rooms.dialog

/**
 * Interface for the user actions on the dialog views
 */
interface DialogActionListener {
    /**
     * Called after the dialog has dismissed itself on a positive-button tap.
     */
    fun onCtaCancelled()
}
