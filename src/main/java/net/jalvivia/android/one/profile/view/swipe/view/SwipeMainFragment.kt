/*
 * Wires the ProfileSwipeFragment base for a third swipe variant whose only own behaviour is the
 * child fragment factory it installs. Some dependencies go to the base constructor, and the others
 * are kept and handed out via getter overrides. In onCreate, child fragments get a
 * FavsProfileSwipeFactory built from the member factory, view-model factory, pass promo rule,
 * tracker and router.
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
import net.jalvivia.android.one.profile.view.swipe.FavsProfileSwipeFactory
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * viewModelFactory serves twice: as the base class's factory and as oneProfileViewSwipeFactory for
 * the child fragments.
 */
class SwipeMainFragment(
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
     * These getters return the stored constructor arguments; the base gets its tracker, router,
     * config, rating interactor, interaction controller and ad factory only this way.
     */
    override fun getTracker(): AppTracker = appTracker

    override fun getAppRouter(): AppRouter = router

    override fun getRemoteConfig(): RemoteConfig = remoteConfig

    override fun getProfileSwipeRatingInteractor(): ProfileSwipeRatingInteractor = profileSwipeRatingInteractor

    override fun getMemberInteractionsSingle(): SingleInteractionController = singleInteractionModule

    override fun getAdvertisingFactory(): AdvertisingFactory = advertisingHinterFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must happen before super.onCreate, since the child fragment manager can restore saved
        // children during that call and needs this factory to construct them.
        childFragmentManager.fragmentFactory =
            FavsProfileSwipeFactory(
                oneProfileViewMemberFactory = oneProfileViewMemberFactory,
                oneProfileViewSwipeFactory = viewModelFactory,
                passPromoRule = passPromoRule,
                appTracker = appTracker,
                router = router
            )
        // Keeping super last preserves the order the factory assignment depends on.
        super.onCreate(savedInstanceState)
    }
}
