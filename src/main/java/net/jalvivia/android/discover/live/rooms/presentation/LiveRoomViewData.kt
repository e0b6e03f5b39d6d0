/*
 * UI copy of a room, where isLiveEnabled holds the whole collection's active flag, so every room
 * in one result gets the same value.
 */
package net.jalvivia.android.discover.live.rooms.presentation

data class LiveRoomViewData(val id: String,
                            val image: String,
                            val title: String,
                            val description: String,
                            val activeParticipantCount: Int,
                            val participantsPreview: List<String>,
                            val status: String,
                            val isLiveEnabled: Boolean)
