package net.jalvivia.android.discover.shuffle.utils

import java.util.Locale

object TimeFormatter {
    /**
     * Puts the time left, as hours:minutes:seconds, into the message's %s.
     */
    fun format(message: String, millisUntilFinished: Long): String {
        val seconds = millisUntilFinished / 1000
        return String.format(
            message,
            String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        )
    }
}
