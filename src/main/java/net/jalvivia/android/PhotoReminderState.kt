/*
 * Photo reminder states: Idle, or Success carrying a title.
 */
package net.jalvivia.android

sealed class PhotoReminderState {
    object Idle : PhotoReminderState()
    data class Success(val title: String) : PhotoReminderState()
}
