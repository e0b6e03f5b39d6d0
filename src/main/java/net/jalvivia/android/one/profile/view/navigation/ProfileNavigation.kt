/*
 * Plugs the profile swipe screens into the home router: each swipe fragment class is registered
 * with a lambda that builds a ProfileSwipeDependencies and asks it for the fragment, passing a
 * theming category and a rating repository constructor. buildSwipeNavigation assembles those
 * dependencies by pulling shared objects from the injection Provider and services from its
 * ServiceFactory, and createMemberFactory builds the member fragment factory that goes inside
 * them. Each time a registered lambda runs, it builds a whole new dependency set, including a new
 * MemberFragmentFactory. Three small stores read SharedPreferences through lambdas, so their
 * preferences are fetched only when those stores call them.
 */
package net.jalvivia.android.one.profile.view.navigation

import android.content.Context
import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.advertising.AdvertisingFactory
import net.jalvivia.android.common.date.helper.ResourceLastConnectionFormatter
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerState
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoPreferencesStore
import net.jalvivia.android.one.profile.view.pass.promo.TimedPassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfilePreferences
import net.jalvivia.android.one.profile.view.swipe.ProfileSwipeDependencies
import net.jalvivia.android.one.profile.view.swipe.view.SwipeAltFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeListFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMainFragment
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerAroundMe
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerGentleman
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerOnline
import net.jalvivia.android.profile.swiperating.repository.SwipeRatingRepository
import net.jalvivia.android.profile.swiperating.repository.SwipeRatingRepositoryDefault
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.one.profile.view.swipe.view.SwipeMembersPagerBehavior
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.injection.api.Provider

// Registers one swipe screen factory per members category.
fun HomeRouter.registerSwipeViewModels(
    injection: Provider,
    resources: Resources,
    context: Context
) {
    // Only this screen gets SwipeRatingRepository; every other registration below uses
    // SwipeRatingRepositoryDefault. Constructor references are passed rather than instances, so
    // createFragment decides when and with what arguments the fragment and its repository are
    // built.
    register(SwipeListFragment::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeListFragment, ThemingCategory.SHUFFLE, ::SwipeRatingRepository)
    }
    // The remaining registrations repeat the same pattern with a different fragment constructor
    // and category. Each key class must match the constructor in its own block, or the router
    // would hand back a fragment of another type for that key.
    register(SwipeMembersPagerOnline::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeMembersPagerOnline, ThemingCategory.ONLINE, ::SwipeRatingRepositoryDefault)
    }
    register(SwipeMembersPagerGentleman::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeMembersPagerGentleman, ThemingCategory.GENTLEMAN, ::SwipeRatingRepositoryDefault)
    }
    register(SwipeMembersPagerBehavior::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeMembersPagerBehavior, ThemingCategory.BEHAVIOR, ::SwipeRatingRepositoryDefault)
    }
    register(SwipeMembersPagerAroundMe::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeMembersPagerAroundMe, ThemingCategory.AROUNDME, ::SwipeRatingRepositoryDefault)
    }
    // The category pairing here does not follow the fragment names: SwipeMainFragment gets FAVS
    // and SwipeAltFragment gets REVERSESEARCH. Check this mapping before renaming or reordering
    // these blocks.
    register(SwipeMainFragment::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeMainFragment, ThemingCategory.FAVS, ::SwipeRatingRepositoryDefault)
    }
    register(SwipeAltFragment::class.java) {
        createSwipeRatingNavigation(injection, resources, context)
            .createFragment(::SwipeAltFragment, ThemingCategory.REVERSESEARCH, ::SwipeRatingRepositoryDefault)
    }
}

/**
 * Builds the member profile factory from injected singletons and four services fetched from the
 * ServiceFactory. Arguments are positional, so their order must match the MemberFragmentFactory
 * constructor. The Clock is resolved twice, once for the last-connection formatter and once as the
 * final argument. The account gateway comes from the Provider extension rather than a direct get.
 */
fun createMemberFactory(
    injection: Provider,
    resources: Resources,
    context: Context
) = MemberFragmentFactory(
    context,
    resources,
    injection.get(ExecutorFactory::class.java),
    injection.get(BlockStore::class.java),
    injection.get(ServiceFactory::class.java).get(MembersService::class.java),
    injection.get(ServiceFactory::class.java).get(ReferentialListService::class.java),
    ResourceLastConnectionFormatter(resources, injection.get(Clock::class.java)),
    injection.createAccountGatewayFromInjector(),
    ReferentialItemsMapper(ReferentialItemFactoryImpl()),
    injection.get(ServiceFactory::class.java).get(EligibilityService::class.java),
    injection.get(PerformanceMonitor::class.java),
    injection.get(ServiceFactory::class.java).get(BadgeGentlemenService::class.java),
    injection.get(InteractionsStore::class.java),
    injection.get(RemoteConfig::class.java),
    injection.get(AppTracker::class.java),
    injection.get(AppRouter::class.java),
    injection.get(Clock::class.java)
)

/**
 * Plain pass-through to buildSwipeNavigation, so every registration above depends on that
 * function's result.
 */
fun createSwipeRatingNavigation(
    injection: Provider,
    resources: Resources,
    context: Context
) = buildSwipeNavigation(injection, resources, context)

fun buildSwipeNavigation(
    injection: Provider,
    resources: Resources,
    context: Context
): ProfileSwipeDependencies {
    // This factory is captured by the three preferences lambdas below. It is resolved again for
    // the sharedPreferencesFactory argument, while the ServiceFactory is resolved only once and
    // reused for every service.
    val sharedPreferencesFactory = injection.get(SharedPreferencesFactory::class.java)
    val serviceFactory = injection.get(ServiceFactory::class.java)
    // Named arguments keep this call independent of the constructor's parameter order. Each
    // preferences-backed store gets a lambda, not a SharedPreferences instance, so no preferences
    // are read while these dependencies are built. A changed name string makes its store read a
    // different preferences name and lose sight of earlier values. TimedPassPromoRule gets its own
    // Clock lookup next to its store. A new account gateway is created here and another inside
    // createMemberFactory.
    return ProfileSwipeDependencies(
        resources = resources,
        executorFactory = injection.get(ExecutorFactory::class.java),
        membersStore = injection.get(MembersStore::class.java),
        interactionsStore = injection.get(InteractionsStore::class.java),
        featureRightsService = serviceFactory.get(RightsService::class.java),
        remoteConfig = injection.get(RemoteConfig::class.java),
        clock = injection.get(Clock::class.java),
        appTracker = injection.get(AppTracker::class.java),
        router = injection.get(AppRouter::class.java),
        oneProfileViewMemberFactory = createMemberFactory(injection, resources, context),
        previousProfileTooltipState = PreviousProfilePreferences { sharedPreferencesFactory.getSharedPreferences("previous_profile_tootltip_state_name") },
        accountGateway = injection.createAccountGatewayFromInjector(),
        callBadgesLayerState = CallBadgesLayerState { sharedPreferencesFactory.getSharedPreferences("call_badges_layer_state_name") },
        callInterestsService = serviceFactory.get(CallInterestsService::class.java),
        sharedPreferencesFactory = injection.get(SharedPreferencesFactory::class.java),
        advertisingHinterFactory = injection.get(AdvertisingFactory::class.java),
        advertisingFactory = injection.get(AdvertisingRepositoryFactory::class.java),
        conversationRightsService = serviceFactory.get(ConversationRightsService::class.java),
        messagesService = serviceFactory.get(MessagesService::class.java),
        eligibilityService = serviceFactory.get(EligibilityService::class.java),
        passPromoRule = TimedPassPromoRule(PassPromoPreferencesStore { sharedPreferencesFactory.getSharedPreferences("pass_promo_state_name") }, injection.get(Clock::class.java))
    )
}
