/*
 * Maps a call event to the CallStatus constant that has the same name.
 */
package net.jalvivia.android.inboxplugin.call.repository

import net.jalvivia.android.api.xl.models.videocall.CallEvent

object CallStatusMapper {
    fun map(event: CallEvent): CallStatus = CallStatus.valueOf(event.name)
}
