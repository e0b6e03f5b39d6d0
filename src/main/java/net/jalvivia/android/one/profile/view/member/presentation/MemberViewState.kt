package net.jalvivia.android.one.profile.view.member.presentation

import net.jalvivia.android.one.profile.view.previous.profile.view.tooltip.presentation.PreviousProfileTooltipViewData

/** What the member card shows: the loaded profile, the placeholder of an inactive one, or the error. */
sealed class MemberViewState {
    data class Loaded(
        val viewData: OneProfileViewMemberViewData,
        val previousProfileTooltip: PreviousProfileTooltipViewData?
    ) : MemberViewState()

    data class Placeholder(val viewData: OneProfileViewMemberViewData) : MemberViewState()

    object Error : MemberViewState()
}
