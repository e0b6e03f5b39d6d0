/*
 * Shows one of three load outcomes: an error, an empty result, or swipes with an onboarding flag.
 */
package net.jalvivia.android.one.profile.view.swipe.core

interface SwipeMembersView {
    fun showError(throwable: Throwable)
    fun showEmpty()
    fun showSwipes(oneProfileViewSwipe: SwipeMembers, withOnboarding: Boolean)
}
