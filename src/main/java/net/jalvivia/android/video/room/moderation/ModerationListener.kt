/*
 * Receives the moderation menu's actions: mute, unmute or report a member.
 */
package net.jalvivia.android.video.room.moderation

import net.jalvivia.android.flow.care.FlowCareViewData

interface ModerationListener {
    fun muteMember(memberId: String)
    fun unmuteMember(memberId: String)
    fun reportMember(flowCareViewData: FlowCareViewData)
}
