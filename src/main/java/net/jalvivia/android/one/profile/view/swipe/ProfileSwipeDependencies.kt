/*
 * Assembles a profile swipe fragment together with the per-screen objects it depends on. The
 * constructor holds long-lived services and stores that are shared by every fragment this class
 * builds. Each createFragment call wires new messaging, onboarding, member-list, view-model,
 * rating and single-interaction objects on top of them. It then hands everything to a constructor
 * supplied by the caller. The theming category decides both the member list the repository reads,
 * through toMembersStoreCategory, and the category value given to the fragment.
 */
package net.jalvivia.android.one.profile.view.swipe

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.app.onboarding.OnboardingRule
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.common.advertising.AdvertisingFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.messages.store.MessagesStoreImpl
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.members.interactions.single.repository.SingleInteractionRepository
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.one.profile.view.call.badges.layer.CallBadgesLayerState
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfilePreferences
import net.jalvivia.android.one.profile.view.swipe.repository.MembersSwipeRepository
import net.jalvivia.android.one.profile.view.swipe.view.ProfileSwipeFragment
import net.jalvivia.android.profile.swiperating.ProfileSwipeRatingModule
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingRepository
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class ProfileSwipeDependencies(
    private val resources: Resources,
    private val executorFactory: ExecutorFactory,
    private val membersStore: MembersStore,
    private val interactionsStore: InteractionsStore,
    private val featureRightsService: RightsService,
    private val remoteConfig: RemoteConfig,
    private val clock: Clock,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val previousProfileTooltipState: PreviousProfilePreferences,
    private val accountGateway: AccountGateway,
    private val callBadgesLayerState: CallBadgesLayerState,
    private val callInterestsService: CallInterestsService,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val advertisingHinterFactory: AdvertisingFactory,
    private val advertisingFactory: AdvertisingRepositoryFactory,
    private val conversationRightsService: ConversationRightsService,
    private val messagesService: MessagesService,
    private val eligibilityService: EligibilityService,
    private val passPromoRule: PassPromoRule,
) {

    /**
     * Generic over the fragment type so each screen passes its own constructor reference. The
     * caller also picks the rating repository implementation, which is built with this class's
     * interactions store and clock.
     */
    fun <T : ProfileSwipeFragment> createFragment(
        fragmentConstructor: (
            AppTracker,
            AppRouter,
            RemoteConfig,
            ProfileSwipeRatingInteractor,
            SingleInteractionController,
            MemberFragmentFactory,
            AdvertisingFactory,
            LiveData<SwipeRatingPresentation>,
            ThemingCategory,
            ViewModelProvider.Factory,
            PreviousProfilePreferences,
            CallBadgesLayerState,
            OnboardingRule,
            PassPromoRule
        ) -> T,
        category: ThemingCategory,
        ratingRepositoryConstructor: (
            InteractionsStore,
            Clock
        ) -> ProfileSwipeRatingRepository
    ): T {

        // The message store is built from the shared clock and messages service; this component is
        // used only by the view-model factory below.
        val sendMessageComponent = SendMessageComponent(
            MessagesStoreImpl(clock, messagesService)
        )
        // One decider instance goes both to the view-model factory as onboardingRule and to the
        // fragment, so both consult the same object. Preferences are given as a lambda that
        // creates the onboarding_state file, leaving the moment it runs to OnboardingPreferences.
        val onboardingDecider = OnboardingDecider(
            remoteConfig,
            OnboardingPreferences(
                sharedPreferencesInitializer = {
                    sharedPreferencesFactory.createPreferences(
                        "onboarding_state"
                    )
                }
            )
        )
        // Narrows the shared members store to one list. For example, AROUNDME reads
        // MembersCategory.AROUND_ME.
        val repository =
            MembersSwipeRepository(
                category = toMembersStoreCategory(category),
                store = membersStore
            )

        // There are two advertising factories: the AdvertisingRepositoryFactory is passed here,
        // while the AdvertisingFactory field goes to the fragment.
        val swipeViewModelFactory = SwipeViewModelFactory(
            opvSwipeRepository = repository,
            advertisingFactory = advertisingFactory,
            callInterestsService = callInterestsService,
            membersStore = membersStore,
            accountGateway = accountGateway,
            conversationRightsService = conversationRightsService,
            eligibilityService = eligibilityService,
            passPromoRule = passPromoRule,
            onboardingRule = onboardingDecider,
            rightsService = featureRightsService,
            resources = resources,
            remoteConfig = remoteConfig,
            executorFactory = executorFactory,
            interactionsStore = interactionsStore,
            sendMessageModule = sendMessageComponent
        )

        // The rating repository is created once and wrapped by this module, so the interactor and
        // the presentation LiveData handed to the fragment come from the same module.
        val ratingModule = ProfileSwipeRatingModule(
            executorFactory,
            ratingRepositoryConstructor(interactionsStore, clock)
        )

        // Built on the same interactions store and clock as the rating repository created just
        // above.
        val singleInteraction = SingleInteractionController(
            executorFactory,
            SingleInteractionRepository(interactionsStore, clock)
        )

        // Arguments follow the positional order of the constructor type. All fourteen parameter
        // types differ, so swapping two of them fails to compile.
        return fragmentConstructor(
            appTracker,
            router,
            remoteConfig,
            ratingModule.interactor(),
            singleInteraction,
            oneProfileViewMemberFactory,
            advertisingHinterFactory,
            ratingModule.presentation(),
            category,
            swipeViewModelFactory,
            previousProfileTooltipState,
            callBadgesLayerState,
            onboardingDecider,
            passPromoRule
        )
    }

    /**
     * Maps the UI theming category to a members store key; for example, FAVS maps to
     * THEY_HAVE_FAV_ME. Because else catches everything unlisted, a new ThemingCategory still
     * compiles and reads the online list until it gets its own branch.
     */
    private fun toMembersStoreCategory(themingCategory: ThemingCategory) =
        when (themingCategory) {
            ThemingCategory.AROUNDME -> MembersCategory.AROUND_ME
            ThemingCategory.SHUFFLE -> MembersCategory.SHUFFLE
            ThemingCategory.BEHAVIOR -> MembersCategory.BEHAVIOR
            ThemingCategory.FAVS -> MembersCategory.THEY_HAVE_FAV_ME
            ThemingCategory.GENTLEMAN -> MembersCategory.GENTLEMAN
            ThemingCategory.REVERSESEARCH -> MembersCategory.REVERSE_SEARCH
            // Any other category uses the online members list
            else -> MembersCategory.ONLINE
        }

}
