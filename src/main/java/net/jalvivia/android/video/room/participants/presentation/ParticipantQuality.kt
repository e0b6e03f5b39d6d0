/*
 * Three quality grades for a participant; the view data defaults to POOR.
 */
package net.jalvivia.android.video.room.participants.presentation

enum class ParticipantQuality {
    GOOD,
    POOR,
    BAD,
}
