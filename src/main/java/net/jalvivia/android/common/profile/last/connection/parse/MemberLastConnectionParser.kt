/*
 * Maps an API Member to a last-connection entity: it copies the date and the online flag, and it
 * sets the male flag by comparing the gender with Gender.MALE.value.
 */
package net.jalvivia.android.common.profile.last.connection.parse

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender

class MemberLastConnectionParser : ProfileLastConnectionParser {

    override fun toEntity(member: Member): ProfileLastConnectionEntity {
        // A null gender or lastConnectionDate throws IllegalArgumentException; any gender value
        // other than the male one gives false.
        val male = requireNotNull(member.gender) == Gender.MALE.value
        val lastConnectionDate = member.lastConnectionDate
                ?: throw IllegalArgumentException("lastConnectionDate is required")
        return ProfileLastConnectionEntity(
                lastConnectionDate,
                male,
                member.isOnline
        )
    }

}
