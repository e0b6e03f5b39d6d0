/*
 * Flat member summary holding identity, account status, display fields, like, match and block
 * flags, and an optional interaction date. Image, blurred image and gender may be null.
 */
package net.jalvivia.android.members.list.common.core

import java.time.OffsetDateTime

data class SimpleMember(
    val aboId: String,
    val status: MemberStatus,
    val deactivationReason: DeactivationReason,
    val nickname: String,
    val image: String?,
    val blurredImage: String?,
    val online: Boolean,
    val age: Int,
    val gender: Gender?,
    val cityName: String,
    val isLiked: Boolean,
    val isMutualMatch: Boolean,
    val isBlockedByMe: Boolean,
    val isBlockedByOther: Boolean,
    val interactionDate: OffsetDateTime?
)
