/*
 * Turns an API member and its interactions into a core SimpleMember. Status, deactivation reason
 * and gender are mapped to core values, and unknown or missing input falls back to NULL or null.
 * The four interaction flags come from scanning the list for entries whose type is in one of two
 * groups and whose direction is exactly "sent" or "received".
 */
package net.jalvivia.android.members.list.common.repository

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason as ApiDeactivationReason
import net.jalvivia.android.members.list.common.core.DeactivationReason
import net.jalvivia.android.members.list.common.core.Gender

class MemberListMapper : MemberParser {

    companion object {
        /**
         * All three types count as a favorite, so a sent "rating" sets isLiked just as a sent
         * "favorite" does.
         */
        private val FAVORITE_TYPES = listOf("favorite", "favorites", "rating")
        private val BLACKLIST_TYPES = listOf("blacklist")
    }

    /**
     * The mutual flag is set only when a favorite was both sent and received.
     */
    override fun parse(
        member: Member,
        interactions: List<Interaction>,
        time: OffsetDateTime?
    ): net.jalvivia.android.members.list.common.core.SimpleMember =
        net.jalvivia.android.members.list.common.core.SimpleMember(
            aboId = member.aboId,
            status = member.memberStatus.toMemberStatus(),
            deactivationReason = member.deactivationReason.toClosureState(),
            nickname = member.nickname.orEmpty(),
            // falls back to the "four_fifth" link when no square medium link is present
            image = member.pictures?.firstOrNull()?.let { it.squareMediumLink ?: it.links["four_fifth"] }?.url,
            blurredImage = member.pictures?.firstOrNull()?.mediumBlurredLink?.url,
            online = member.isOnline,
            age = member.age,
            gender = member.toGender(),
            cityName = member.geo?.city.orEmpty(),
            isLiked = interactions.hasFavoriteSent(),
            isMutualMatch = interactions.hasFavoriteSent() && interactions.hasFavoriteReceived(),
            isBlockedByMe = interactions.hasBlacklistSent(),
            isBlockedByOther = interactions.hasBlacklistReceived(),
            interactionDate = time
        )

    /**
     * A null status and any constant not listed below both map to NULL.
     */
    private fun MemberStatus2?.toMemberStatus(): net.jalvivia.android.members.list.common.core.MemberStatus =
        when (this) {
            MemberStatus2.ACTIVE -> net.jalvivia.android.members.list.common.core.MemberStatus.ACTIVE
            MemberStatus2.SUSPENDED -> net.jalvivia.android.members.list.common.core.MemberStatus.SUSPENDED
            MemberStatus2.DISABLED -> net.jalvivia.android.members.list.common.core.MemberStatus.DISABLED
            MemberStatus2.INVALID_STATUS -> net.jalvivia.android.members.list.common.core.MemberStatus.NULL
            else -> net.jalvivia.android.members.list.common.core.MemberStatus.NULL
        }

    /**
     * This when has no else branch, so it must name every API constant; adding a constant to the
     * API enum stops this from compiling.
     */
    private fun ApiDeactivationReason?.toClosureState(): DeactivationReason =
        when (this) {
            null -> DeactivationReason.NULL
            ApiDeactivationReason.FRAUD_USER -> DeactivationReason.FRAUD_USER
            ApiDeactivationReason.CLOSED_BY_USER -> DeactivationReason.CLOSED_BY_USER
        }

    /**
     * Matching is exact and case-sensitive: only "F" and "M" match, so "f", an empty string or a
     * null gender give null.
     */
    private fun Member.toGender(): Gender? =
        when (gender) {
            "F" -> Gender.FEMALE
            "M" -> Gender.MALE
            else -> null
        }

    /**
     * Example: a sent "favorite" plus a received "rating" make isLiked and isMutualMatch true,
     * while a received "rating" alone leaves both false.
     */
    private fun List<Interaction>.hasFavoriteSent(): Boolean =
        any { it.type in FAVORITE_TYPES && it.direction == "sent" }

    /**
     * Directions are compared as exact strings, so any other direction value matches neither the
     * sent nor the received helpers.
     */
    private fun List<Interaction>.hasFavoriteReceived(): Boolean =
        any { it.type in FAVORITE_TYPES && it.direction == "received" }

    /**
     * Blocking is read only from "blacklist" entries, apart from favorites, so a member can be
     * both liked and blocked.
     */
    private fun List<Interaction>.hasBlacklistSent(): Boolean =
        any { it.type in BLACKLIST_TYPES && it.direction == "sent" }

    private fun List<Interaction>.hasBlacklistReceived(): Boolean =
        any { it.type in BLACKLIST_TYPES && it.direction == "received" }

}
