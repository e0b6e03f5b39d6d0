/*
 * Sets up the ProfileSwipeFragment base for another swipe variant, differing from its siblings
 * only in the child fragment factory. Part of the constructor arguments go to the base, and the
 * rest are exposed through getter overrides. In onCreate a ShuffleSwipeFragmentFactory is
 * installed for child fragments. It is built from the member factory, view-model factory, pass
 * promo rule, tracker and router.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.common.advertising.AdvertisingFactory
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerState
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfilePreferences
import net.jalvivia.android.one.profile.view.swipe.ShuffleSwipeFragmentFactory
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The same viewModelFactory instance is handed to the base and, as oneProfileViewSwipeFactory, to
 * the child fragment factory.
 */
class SwipeListFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val profileSwipeRatingInteractor: ProfileSwipeRatingInteractor,
    private val singleInteractionModule: SingleInteractionController,
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val advertisingHinterFactory: AdvertisingFactory,
    profileSwipeRatingLiveData: LiveData<SwipeRatingPresentation>,
    category: ThemingCategory,
    private val viewModelFactory: ViewModelProvider.Factory,
    previousProfileTooltipState: PreviousProfilePreferences,
    callBadgesLayerState: CallBadgesLayerState,
    onboardingRule: OnboardingRule,
    private val passPromoRule: PassPromoRule
) : ProfileSwipeFragment(
    previousProfileTooltipState,
    profileSwipeRatingLiveData,
    callBadgesLayerState,
    category,
    viewModelFactory,
    onboardingRule
) {

    /**
     * Each getter returns the matching constructor argument as is; the base constructor does not
     * receive these six dependencies.
     */
    override fun getTracker(): AppTracker = appTracker

    override fun getAppRouter(): AppRouter = router

    override fun getRemoteConfig(): RemoteConfig = remoteConfig

    override fun getProfileSwipeRatingInteractor(): ProfileSwipeRatingInteractor = profileSwipeRatingInteractor

    override fun getMemberInteractionsSingle(): SingleInteractionController = singleInteractionModule

    override fun getAdvertisingFactory(): AdvertisingFactory = advertisingHinterFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that child fragments restored from saved state during
        // that call are created by this factory and not the default one.
        childFragmentManager.fragmentFactory =
            ShuffleSwipeFragmentFactory(
                oneProfileViewMemberFactory = oneProfileViewMemberFactory,
                oneProfileViewSwipeFactory = viewModelFactory,
                passPromoRule = passPromoRule,
                appTracker = appTracker,
                router = router
            )
        // Moving this call above the assignment would let restored children be built without the
        // shuffle factory's dependencies.
        super.onCreate(savedInstanceState)
    }
}
