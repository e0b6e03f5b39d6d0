/*
 * Failure raised while loading participants, with an optional message and cause.
 */
package net.jalvivia.android.video.room.participants.core

class VideoRoomParticipantsException(
    message: String? = null,
    cause: Throwable? = null
) : Throwable(message, cause)
