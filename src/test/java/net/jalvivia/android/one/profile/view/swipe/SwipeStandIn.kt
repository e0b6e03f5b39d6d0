package net.jalvivia.android.one.profile.view.swipe

import android.content.Context
import java.time.Clock
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.advertising.AdvertisingState
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AdvertisingService
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.api.xl.services.ConversationRightsService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.inbox.messages.store.MessagesStoreImpl
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.membersstore.CachedMembersStore
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoPreferencesStore
import net.jalvivia.android.one.profile.view.pass.promo.TimedPassPromoRule
import net.jalvivia.android.one.profile.view.swipe.repository.MembersSwipeRepository
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import org.robolectric.RuntimeEnvironment

/** The swipe view-model factory as ProfileSwipeDependencies builds it, on the API stand-in's services. */
fun swipeViewModelFactory(
    services: RetrofitServices,
    category: MembersCategory = MembersCategory.SHUFFLE,
    config: RemoteConfig = InMemoryRemoteConfig()
): SwipeViewModelFactory {
    val context = RuntimeEnvironment.getApplication()
    // Curried: prefs(name) returns a supplier that opens the named preferences file only when it
    // is invoked.
    val prefs = { name: String -> { context.getSharedPreferences(name, Context.MODE_PRIVATE) } }
    val clock = Clock.systemUTC()
    val exclusions = services.get(InteractionExclusionsService::class.java)
    // Interactions are kept in memory on top of the exclusions service, and the wrapper announces
    // changes on an EventBusImpl created for this factory alone.
    val interactions = BusNotifyingInteractionsStore(InMemoryInteractionsStore(exclusions), EventBusImpl())
    val members = CachedMembersStore(services.get(MembersService::class.java), interactions, ServiceBlockStore(exclusions, clock), clock, 20, 10)
    val accounts = services.get(AccountService::class.java)
    // Arguments follow the factory constructor's order. category picks which members the swipe
    // repository loads and defaults to SHUFFLE, which the view-model test relies on.
    return SwipeViewModelFactory(
        MembersSwipeRepository(category, members),
        AdvertisingRepositoryFactory(config, services.get(AdvertisingService::class.java), accounts, AdvertisingState(prefs("advertising")), clock),
        services.get(CallInterestsService::class.java), members, AccountGatewayImpl(accounts),
        services.get(ConversationRightsService::class.java), services.get(EligibilityService::class.java),
        TimedPassPromoRule(PassPromoPreferencesStore(prefs("pass_promo_state_name")), clock),
        OnboardingDecider(config, OnboardingPreferences(prefs("onboarding_state"))),
        services.get(RightsService::class.java), context.resources, config, InlineExecutors, interactions,
        SendMessageComponent(MessagesStoreImpl(clock, services.get(MessagesService::class.java)))
    )
}
