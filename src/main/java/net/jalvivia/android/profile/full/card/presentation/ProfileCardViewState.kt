/*
 * A profile card is either empty or shows one member's view data, plain or disabled.
 */
package net.jalvivia.android.profile.full.card.presentation

sealed class ProfileCardViewState {

    object Empty : ProfileCardViewState()
    data class Member(val viewData: ProfileCardViewData) : ProfileCardViewState()
    /**
     * Carries the same data type as Member, so only the class tells the two apart.
     */
    data class MemberDisabled(val viewData: ProfileCardViewData) : ProfileCardViewState()
}
