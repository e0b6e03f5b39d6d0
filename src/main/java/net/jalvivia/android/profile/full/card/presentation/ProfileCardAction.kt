package net.jalvivia.android.profile.full.card.presentation

/**
 * Empty is sent on error. MemberDisabled is always built without products.
 */
sealed class ProfileCardAction {

    object Empty : ProfileCardAction()
    data class Member(val viewData: ProfileCardViewData) : ProfileCardAction()
    data class MemberDisabled(val viewData: ProfileCardViewData) : ProfileCardAction()
}
