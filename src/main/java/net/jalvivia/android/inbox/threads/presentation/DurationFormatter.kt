/*
 * Turns a java.time Duration into display text; the wording is up to implementations.
 */
package net.jalvivia.android.inbox.threads.presentation

import java.time.Duration

interface DurationFormatter {
    fun formatDuration(duration: Duration): String
}
