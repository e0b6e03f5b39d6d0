/*
 * Fetches a room's call infos and returns them, declaring CallMessageException so Java callers
 * must handle a failure.
 */
package net.jalvivia.android.inboxplugin.call.core

import net.jalvivia.android.inboxplugin.call.repository.CallMessageInfos

interface CallMessageSource {
    @Throws(CallMessageException::class)
    fun fetchCallMessageInfos(roomId: String): CallMessageInfos
}
