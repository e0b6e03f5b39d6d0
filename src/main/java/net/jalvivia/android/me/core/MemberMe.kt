package net.jalvivia.android.me.core

import net.jalvivia.android.api.xl.models.enums.Gender

/**
 * Model of the interesting part of Member for Me feature.
 */

data class MemberMe(
    val nickname: String,
    val age: Int,
    val cityName: String,
    val photoHref: String?,
    val gender: Gender?,
    val isPremium: Boolean
)
