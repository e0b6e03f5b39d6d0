/*
 * A ProfileSwipeFragment subclass wired entirely through its constructor. Part of what it receives
 * goes straight to the base constructor; the rest is returned from overridden getter hooks. The
 * one step it adds is in onCreate: a BehaviorFragmentFactory is set on childFragmentManager, built
 * from the member fragment factory, view model factory, pass promo rule, tracker and router. This
 * means fragments created or restored as its children are built by that factory.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.common.advertising.AdvertisingFactory
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerState
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfilePreferences
import net.jalvivia.android.one.profile.view.swipe.BehaviorFragmentFactory
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * It needs constructor arguments, so the system can recreate it only through a FragmentFactory
 * that provides them.
 */
class SwipeMembersPagerBehavior (
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val profileSwipeRatingInteractor: ProfileSwipeRatingInteractor,
    private val singleInteractionModule: SingleInteractionController,
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val advertisingHinterFactory: AdvertisingFactory,
    profileSwipeRatingLiveData: LiveData<SwipeRatingPresentation>,
    category: ThemingCategory,
    viewModelFactory: ViewModelProvider.Factory,
    previousProfileTooltipState: PreviousProfilePreferences,
    callBadgesLayerState: CallBadgesLayerState,
    onboardingRule: OnboardingRule,
    passPromoRule: PassPromoRule
): ProfileSwipeFragment(
    previousProfileTooltipState,
    profileSwipeRatingLiveData,
    callBadgesLayerState,
    category,
    viewModelFactory,
    onboardingRule
) {

    /**
     * These two are plain parameters rather than properties, so they are stored here for onCreate.
     * viewModelFactory is also handed to the base constructor; passPromoRule goes nowhere but the
     * child factory.
     */
    private val passPromoRule = passPromoRule
    private val viewModelFactory: ViewModelProvider.Factory = viewModelFactory

    /**
     * These hooks give the base class the collaborators that it does not get through its
     * constructor; each returns the injected object as is.
     */
    override fun getProfileSwipeRatingInteractor(): ProfileSwipeRatingInteractor = profileSwipeRatingInteractor
    override fun getRemoteConfig() = remoteConfig
    override fun getAppRouter(): AppRouter = router
    override fun getMemberInteractionsSingle(): SingleInteractionController = singleInteractionModule

    override fun onCreate(savedInstanceState: Bundle?) {
        // Ordering matters: super.onCreate restores child fragments from savedInstanceState, so
        // the factory has to be installed first or restored children would not be created by it.
        super.childFragmentManager.setFragmentFactory(
            BehaviorFragmentFactory(
                oneProfileViewMemberFactory,
                viewModelFactory,
                passPromoRule,
                appTracker,
                router
            )
        )
        super.onCreate(savedInstanceState)
    }

    override fun getAdvertisingFactory(): AdvertisingFactory = advertisingHinterFactory

    override fun getTracker(): AppTracker = appTracker
}
