/*
 * Display state for one member row, filled by SimpleMemberMapper. infoStyle and placeholder hold
 * style and drawable resource ids, and placeholder can be 0. The boolean flags are already
 * reconciled with status, so hidden members carry false block and interaction flags, and
 * timeElapsed is null without a date or formatter.
 */
package net.jalvivia.android.members.list.common.presenter

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import net.jalvivia.android.members.list.common.ui.AccountState

data class SimpleMemberViewModel(
        val id: String,
        val title: String,
        val info: String,
        @StyleRes val infoStyle : Int,
        val image :String?,
        @DrawableRes val placeholder: Int,
        val online: Boolean,
        val isLikeable: Boolean,
        val isLiked: Boolean,
        val isMutualMatch: Boolean,
        val isMessageEnabled: Boolean,
        val isBlockedByMe: Boolean,
        val isBlockedByOther: Boolean,
        val isDeleted: Boolean,
        val isSuspended: Boolean,
        val timeElapsed: String?,
        val accountState: AccountState
)
