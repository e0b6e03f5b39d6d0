/*
 * Turns the presenter's callbacks into SwipeViewState values and passes each one to the render
 * lambda given at construction. Errors are logged with Timber under the ProfileSwipeMembers tag
 * before ErrorState is rendered. A successful load becomes Success holding SwipeMembersViewData,
 * with every member mapped to SwipeItem.Member and onboarding pages attached only when requested.
 */
package net.jalvivia.android.one.profile.view.swipe.presentation

import android.content.res.Resources
import net.jalvivia.android.one.profile.view.swipe.R
import net.jalvivia.android.one.profile.view.swipe.SwipeStrings
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMember
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembers
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembersView
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState.EmptyState
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState.ErrorState
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState.Success
import timber.log.Timber

internal class SwipeMembersViewImpl(
    view: (SwipeViewState) -> Unit,
    private val resources: Resources
) : SwipeMembersView {

    private val render = view

    override fun showError(throwable: Throwable) {
        Timber.tag("ProfileSwipeMembers").e(throwable)
        render(ErrorState)
    }

    override fun showEmpty() {
        render(EmptyState)
    }

    override fun showSwipes(oneProfileViewSwipe: SwipeMembers, withOnboarding: Boolean) {
        render(
            Success(
                SwipeMembersViewData(
                    oneProfileViewSwipe.members.map { member -> member.toMemberItem() },
                    createOnboardingData(withOnboarding)
                )
            )
        )
    }

    /**
     * Only the aboId is carried over, so this view never produces SwipeItem.Payment.
     */
    private fun SwipeMember.toMemberItem() = SwipeItem.Member(aboId)

    /**
     * With onboarding, returns three pages in a fixed order, each pairing a SwipeStrings value
     * with title and description resources, and marks only the third as the final row. Without
     * onboarding, returns null, so the view data carries no onboarding list.
     */
    private fun createOnboardingData(withOnboarding: Boolean) =
        if (withOnboarding) listOf(
            OnboardingViewData(
                SwipeStrings.swipeTitle,
                resources.getString(R.string.onboarding_title1),
                resources.getString(R.string.onboarding_desc1),
                false
            ),
            OnboardingViewData(
                SwipeStrings.swipeMessage,
                resources.getString(R.string.onboarding_title2),
                resources.getString(R.string.onboarding_desc2),
                false
            ),
            OnboardingViewData(
                SwipeStrings.swipeAction,
                resources.getString(R.string.onboarding_title3),
                resources.getString(R.string.onboarding_desc3),
                true
            )
        )
        else null
}
