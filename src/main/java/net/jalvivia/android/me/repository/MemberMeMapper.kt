/*
 * Converts an API Member into the MemberMe model; mapMember only delegates to toMemberMe.
 */
package net.jalvivia.android.me.repository

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.me.core.MemberMe

/**
 * Maps a Member into a MemberMe
 */
internal fun mapMember(member: Member): MemberMe = toMemberMe(member)

/**
 * Throws IllegalArgumentException when nickname or geo city is missing. The photo comes only from
 * the first picture, and a gender value that matches no Gender entry becomes null.
 */
internal fun toMemberMe(member: Member) = member.run {
    MemberMe(
        nickname = nickname ?: throw IllegalArgumentException("nickname is required"),
        age = age,
        cityName = geo?.city ?: throw IllegalArgumentException("city is required"),
        photoHref = pictures?.firstOrNull()?.squareMediumLink?.href,
        gender = Gender.values().firstOrNull { it.value == gender },
        isPremium = isPremiumDisplayOnly
    )
}
