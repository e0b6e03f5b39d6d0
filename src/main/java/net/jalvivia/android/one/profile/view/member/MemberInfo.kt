/*
 * Immutable value carrying an aboId, optional previous-profile tooltip data and a nudge flag.
 */
package net.jalvivia.android.one.profile.view.member

import net.jalvivia.android.one.profile.view.previous.profile.view.tooltip.presentation.PreviousProfileTooltipViewData

data class MemberInfo(
    val aboId: String,
    val previousProfileTooltipViewData: PreviousProfileTooltipViewData?,
    val shouldShowNudgeToInit: Boolean,
)
