/*
 * Holds one thematic announce for display: its resolved title and an optional text value.
 */
package net.jalvivia.android.app.format

data class ThematicAnnounceViewState(
    val title: String,
    val value: String?
)
