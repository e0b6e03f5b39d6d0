package net.jalvivia.android.api.xl.models.liverooms

import net.jalvivia.android.api.xl.models.apixl.members.Member

/**
 * Body of GET /liveroom/rooms/{roomId}/attendees: the members in the room now.
 */
data class JsonCurrentParticipants(val attendees: List<Member> = emptyList())
