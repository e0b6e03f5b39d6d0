/*
 * Immutable domain record for one live room: display text, image link, participant count and
 * preview, and status.
 */
package net.jalvivia.android.discover.live.rooms.core

data class LiveRoom(val id: String,
                    val title: String,
                    val description: String,
                    val imageUrl: String,
                    val activeParticipantCount: Int,
                    val participantsPreview: List<String>,
                    val status: String)
