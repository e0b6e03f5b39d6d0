/*
 * Builds a SimpleMember from an API member and its interactions, together with a time that may be
 * null.
 */
package net.jalvivia.android.members.list.common.repository

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.members.list.common.core.SimpleMember

interface MemberParser {
    fun parse(member: Member, interactions: List<Interaction>, time: OffsetDateTime?): SimpleMember
}
