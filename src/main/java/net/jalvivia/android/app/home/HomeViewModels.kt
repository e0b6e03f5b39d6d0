/*
 * Registers a builder on the HomeRouter for each of five list screens: visits, filtered visits,
 * favorites, filtered favorites and the profile list. Each builder looks up shared objects from
 * the Provider by class key and creates the screen's own helpers, such as interaction paginators,
 * contact filter access, counter lists and boost promotion. It passes these to the fragment
 * constructor. Each fragment also gets a trailing lambda that builds its view-model factory, and
 * that lambda's body runs only when it is invoked, not when the builder runs. Builder bodies
 * likewise run only when the router invokes them.
 */
package net.jalvivia.android.app.home

import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.list.favorites.FavoritesFragment
import net.jalvivia.android.activities.list.favorites.FavoritesViewModelFactory
import net.jalvivia.android.activities.list.favorites.received.FavoritesReceivedModule
import net.jalvivia.android.activities.list.favorites.received.repository.ReceivedEligibilityRepository
import net.jalvivia.android.activities.list.favorites.sent.FavoritesSentListComponent
import net.jalvivia.android.activities.list.visits.VisitsFragment
import net.jalvivia.android.activities.list.visits.VisitsViewModelFactory
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicyImpl
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPreferences
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostComponent
import net.jalvivia.android.activities.lists.boost.promotion.get.repository.PromoBoostRepository
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostModule
import net.jalvivia.android.activities.lists.counter.CounterListFactory
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredFragment
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredModule
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredViewModelFactory
import net.jalvivia.android.activities.lists.profile.list.ProfileListFragment
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredDependencies
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredFragment
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredViewModelFactory
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.provideInteractionSingleFactory
import net.jalvivia.android.members.list.common.presenter.InteractionDateFormatter
import net.jalvivia.android.members.list.common.repository.MemberCounterRepository
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Resources is captured by every builder and used by counter lists, boost components and month
 * date formatting, so all screens format against the same Resources instance given at
 * registration.
 */
fun HomeRouter.registerHomeViewModels(injection: Provider, resources: Resources) {
  // Everything not taken from the Provider is created anew each time this block runs, so each
  // VisitsFragment gets its own paginator, preferences wrapper and modules.
  register(VisitsFragment::class.java) {
    val appRouter: AppRouter = injection[AppRouter::class.java]
    val countersStore: CountersStore = injection[CountersStore::class.java]
    val executorFactory: ExecutorFactory = injection[ExecutorFactory::class.java]
    val clock: Clock = injection[Clock::class.java]
    val factory: ServiceFactory = injection[ServiceFactory::class.java]
    val interactionsStore: InteractionsStore = injection[InteractionsStore::class.java]
    val blockStore: BlockStore = injection[BlockStore::class.java]
    val appTracker: AppTracker = injection[AppTracker::class.java]
    val sharedPreferencesFactory: SharedPreferencesFactory = injection[SharedPreferencesFactory::class.java]
    val remoteConfig: RemoteConfig = injection[RemoteConfig::class.java]
    val membersStore: MembersStore = injection[MembersStore::class.java]
    // This one MembersService feeds promoBoostModule below; the fragment instead receives the
    // whole ServiceFactory.
    val membersService = factory.get(MembersService::class.java)
    val singleInteractionFactory = injection.provideInteractionSingleFactory()
    // Pages the VISITS list in the RECEIVED direction; the paginator goes to the fragment only,
    // not to the view-model factory.
    val visitsPaginator = InteractionsPaginator(
      injection[ServiceFactory::class.java].get(InteractionExclusionsService::class.java), InteractionList.VISITS, Direction.RECEIVED
    )
    val eligibilityService = factory.get(EligibilityService::class.java)
    val contactFilterService: ContactFilterService = factory.get(ContactFilterService::class.java)
    // Built once per fragment and captured by the view-model lambda, so every
    // VisitsViewModelFactory made from that lambda shares this module.
    val contactFilterModule: ContactFilterAccessModule = ContactFilterAccessModule(remoteConfig, eligibilityService, contactFilterService)
    // The account gateway here comes from a separate createAccountGatewayFromInjector call, made
    // only for the counter list.
    val visitsCounterListFactory = CounterListFactory(injection[CountersStore::class.java], contactFilterService, injection.createAccountGatewayFromInjector(), resources)
    // The preferences file is opened through a lambda, so it is fetched only when
    // BoostPromotionPreferences calls it; the same file name is used in the favorites builder, so
    // both screens read and write one shared promotion state.
    val boostPromotionPreferences = BoostPromotionPreferences {
      sharedPreferencesFactory.getSharedPreferences("promo_boost_state_name")
    }
    // Combines the stored promotion state with the injected Clock, so time-based promotion
    // decisions follow whatever Clock the Provider supplies.
    val boostPromotionPolicyImpl = BoostPromotionPolicyImpl(boostPromotionPreferences, injection[Clock::class.java])
    // BoostService is fetched separately here and for activateBoostModule, each through its own
    // ServiceFactory lookup.
    val promoBoostModule = PromoBoostComponent(resources, injection[ServiceFactory::class.java].get(BoostService::class.java), eligibilityService, membersService)
    val activateBoostModule = ActivateBoostModule(injection[ServiceFactory::class.java].get(BoostService::class.java))
    // countersStore fills two constructor parameters, and executorFactory is the same instance
    // given to both the fragment and the view-model factory.
    VisitsFragment(
      appRouter,
      countersStore,
      countersStore,
      executorFactory,
      clock,
      factory,
      interactionsStore,
      blockStore,
      appTracker,
      sharedPreferencesFactory,
      remoteConfig,
      membersStore,
      visitsPaginator,
      boostPromotionPolicyImpl,
      singleInteractionFactory,
    ) { VisitsViewModelFactory(executorFactory, contactFilterModule, visitsCounterListFactory, promoBoostModule, activateBoostModule) }
  }
  // Filtered visits page VISITS_FILTERED in the RECEIVED direction; one paginator instance goes to
  // both the dependencies object and the fragment, so they page through the same state.
  register(VisitsFilteredFragment::class.java) {
    val factory: ServiceFactory = injection[ServiceFactory::class.java]
    val contactFilterModule: ContactFilterAccessModule = ContactFilterAccessModule(injection[RemoteConfig::class.java], factory.get(EligibilityService::class.java), factory.get(ContactFilterService::class.java))
    val visitsPaginator = InteractionsPaginator(
      factory.get(InteractionExclusionsService::class.java), InteractionList.VISITS_FILTERED, Direction.RECEIVED
    )
    // Only the gateway's interactor reaches the fragment; the gateway wraps the injected
    // ExecutorFactory and BlockStore.
    val unblockInteractor = UnblockGateway(injection[ExecutorFactory::class.java], injection[BlockStore::class.java])
    // Gathers what the filtered view models need: account gateway, paginator, interaction and
    // block stores, contact filter service and a date formatter that builds month labels from the
    // Clock and Resources.
    val visitsFilteredModule = VisitsFilteredDependencies(injection.createAccountGatewayFromInjector(), visitsPaginator, injection[InteractionsStore::class.java], injection[BlockStore::class.java], resources, factory.get(ContactFilterService::class.java), InteractionDateFormatter(MonthDateFormatter(injection[Clock::class.java], resources)))
    // The fragment gets the raw stores and paginator; contactFilterModule and visitsFilteredModule
    // are built once per builder run and shared by every factory the lambda creates.
    VisitsFilteredFragment(
      injection[AppTracker::class.java],
      injection[AppRouter::class.java],
      visitsPaginator,
      injection[BlockStore::class.java],
      unblockInteractor.interactor,
      injection.provideInteractionSingleFactory(),
      injection[CountersStore::class.java],
    ) { VisitsFilteredViewModelFactory(injection[ExecutorFactory::class.java], contactFilterModule, visitsFilteredModule) }
  }
  // Favorites has both a sent and a received list, so two FAVORITES paginators are built over one
  // InteractionExclusionsService.
  register(FavoritesFragment::class.java) {
    val factory: ServiceFactory = injection[ServiceFactory::class.java]
    val appRouter: AppRouter = injection[AppRouter::class.java]
    val countersStore: CountersStore = injection[CountersStore::class.java]
    val accountManager: AccountManager = injection[AccountManager::class.java]
    val blockStore: BlockStore = injection[BlockStore::class.java]
    val executorFactory: ExecutorFactory = injection[ExecutorFactory::class.java]
    val remoteConfig: RemoteConfig = injection[RemoteConfig::class.java]
    val appTracker: AppTracker = injection[AppTracker::class.java]
    val membersService = factory.get(MembersService::class.java)
    val exclusionsService = factory.get(InteractionExclusionsService::class.java)
    val membersStore: MembersStore = injection[MembersStore::class.java]
    val clock: Clock = injection[Clock::class.java]
    val interactionsStore: InteractionsStore = injection[InteractionsStore::class.java]
    val singleInteractionFactory = injection.provideInteractionSingleFactory()
    // One counter repository keyed to CounterType.FAVORITES is shared by the sent and received
    // modules, so both read the same favorites counter.
    val counterRepository = MemberCounterRepository(countersStore, CounterType.FAVORITES)
    // This gateway instance is shared by both list modules; counterListFactory gets another one
    // from a second call.
    val accountGateway: AccountGateway = injection.createAccountGatewayFromInjector()
    val productType: InteractionList = InteractionList.FAVORITES
    val sentInteractionsPaginator: InteractionsPaginator = InteractionsPaginator(exclusionsService, productType, Direction.SENT)
    val receivedInteractionsPaginator: InteractionsPaginator = InteractionsPaginator(exclusionsService, productType, Direction.RECEIVED)

    // filterService holds the EligibilityService and is reused for boost repositories, promo boost
    // and contact filter access.
    val filterService = factory.get(EligibilityService::class.java)
    val cfService = factory.get(ContactFilterService::class.java)
    val counterListFactory = CounterListFactory(injection[CountersStore::class.java], cfService, injection.createAccountGatewayFromInjector(), resources)

    val sharedPreferencesFactory = injection[SharedPreferencesFactory::class.java]
    // Same preferences file name as the visits builder, so boost promotion state is shared across
    // both screens.
    val boostPromotionPreferences = BoostPromotionPreferences {
      sharedPreferencesFactory.getSharedPreferences("promo_boost_state_name")
    }
    val boostPromotionPolicyImpl = BoostPromotionPolicyImpl(boostPromotionPreferences, injection[Clock::class.java])

    // The fragment gets both paginators, and the lambda below hands the same instances to the sent
    // and received modules, so fragment and view models move through the same pages.
    FavoritesFragment(
      appRouter,
      countersStore,
      accountManager,
      boostPromotionPolicyImpl,
      blockStore,
      executorFactory,
      remoteConfig,
      appTracker,
      singleInteractionFactory,
      receivedInteractionsPaginator,
      sentInteractionsPaginator,
    ) {

      // Each run of this lambda builds new modules, date formatters and repositories; only the
      // paginators, stores, counter repository, account gateway and config come from the outer
      // builder.
      val sentModule: FavoritesSentListComponent = FavoritesSentListComponent(
        sentInteractionsPaginator,
        interactionsStore,
        blockStore,
        resources,
        InteractionDateFormatter(
          MonthDateFormatter(clock, resources)
        ),
        counterRepository,
        PromoBoostRepository(injection[ServiceFactory::class.java].get(BoostService::class.java), filterService, membersService),
        ReceivedEligibilityRepository(factory.get(EligibilityService::class.java), CatalogEligibilityMapper()),
        accountGateway,
        remoteConfig,
      )
      // Mirrors the sent module with the received paginator; each module gets its own
      // PromoBoostRepository and ReceivedEligibilityRepository instead of sharing one.
      val fistModule = FavoritesReceivedModule(
        receivedInteractionsPaginator,
        interactionsStore,
        blockStore,
        resources,
        InteractionDateFormatter(
          MonthDateFormatter(clock, resources)
        ),
        counterRepository,
        PromoBoostRepository(injection[ServiceFactory::class.java].get(BoostService::class.java), filterService, membersService),
        ReceivedEligibilityRepository(factory.get(EligibilityService::class.java), CatalogEligibilityMapper()),
        accountGateway,
        remoteConfig,
      )
      // Unlike the visits screen, contact filter access, promo boost and boost activation are
      // built inside the lambda, so each factory call creates new ones.
      FavoritesViewModelFactory(
        sentModule,
        fistModule,
        ContactFilterAccessModule(remoteConfig, filterService, cfService),
        PromoBoostComponent(
          resources,
          injection[ServiceFactory::class.java].get(BoostService::class.java), filterService,
          membersService,
        ),
        ActivateBoostModule(injection[ServiceFactory::class.java].get(BoostService::class.java)),
        counterListFactory,
        executorFactory,
        membersStore,
        resources,
      )
    }
  }
  // Filtered favorites page FAVORITES_FILTERED in the RECEIVED direction and are wired like
  // filtered visits, with the paginator shared by the module and the fragment.
  register(FavoritesFilteredFragment::class.java) {
    val factory: ServiceFactory = injection[ServiceFactory::class.java]
    val contactFilterModule: ContactFilterAccessModule = ContactFilterAccessModule(injection[RemoteConfig::class.java], factory.get(EligibilityService::class.java), factory.get(ContactFilterService::class.java))
    val visitsPaginator = InteractionsPaginator(
      factory.get(InteractionExclusionsService::class.java), InteractionList.FAVORITES_FILTERED, Direction.RECEIVED
    )
    // Only the gateway's interactor is handed to the fragment below.
    val unblockInteractor = UnblockGateway(injection[ExecutorFactory::class.java], injection[BlockStore::class.java])
    // Takes the same kinds of arguments, in the same order, as VisitsFilteredDependencies, with a
    // month date formatter built from the injected Clock.
    val filteredModule = FavoritesFilteredModule(injection.createAccountGatewayFromInjector(), visitsPaginator, injection[InteractionsStore::class.java], injection[BlockStore::class.java], resources, factory.get(ContactFilterService::class.java), InteractionDateFormatter(MonthDateFormatter(injection[Clock::class.java], resources)))
    FavoritesFilteredFragment(
      injection[AppTracker::class.java],
      injection[AppRouter::class.java],
      visitsPaginator,
      injection[BlockStore::class.java],
      unblockInteractor.interactor,
      injection.provideInteractionSingleFactory(),
      injection[CountersStore::class.java],
    ) { FavoritesFilteredViewModelFactory(injection[ExecutorFactory::class.java], contactFilterModule, filteredModule) }
  }
  // The profile list reuses VisitsViewModelFactory, building its own contact filter, counter list
  // and boost modules; the fragment itself receives raw services rather than modules.
  register(ProfileListFragment::class.java) {
    val executorFactory: ExecutorFactory = injection[ExecutorFactory::class.java]
    val appRouter: AppRouter = injection[AppRouter::class.java]
    val clock: Clock = injection[Clock::class.java]
    val remoteConfig: RemoteConfig = injection[RemoteConfig::class.java]
    val appTracker: AppTracker = injection[AppTracker::class.java]
    val blockStore: BlockStore = injection[BlockStore::class.java]
    val interactionsStore: InteractionsStore = injection[InteractionsStore::class.java]
    val accountGateway: AccountGateway = injection.createAccountGatewayFromInjector()
    // Converts referential list data into items through ReferentialItemFactoryImpl; the mapper is
    // passed with ReferentialListService to the fragment.
    val referentialItemsMapper = ReferentialItemsMapper(ReferentialItemFactoryImpl())
    val factory = injection[ServiceFactory::class.java]
    val membersService = factory.get(MembersService::class.java)
    val badgeGentlemenService = factory.get(BadgeGentlemenService::class.java)
    val eligibilityService = factory.get(EligibilityService::class.java)
    val contactFilterService: ContactFilterService = factory.get(ContactFilterService::class.java)
    val referentialListService: ReferentialListService = factory.get(ReferentialListService::class.java)
    val contactFilterAccessModule: ContactFilterAccessModule = ContactFilterAccessModule(remoteConfig, eligibilityService, contactFilterService)
    // Gets its own account gateway from a fresh call, separate from accountGateway above, which
    // goes to the fragment.
    val counterListFactory = CounterListFactory(injection[CountersStore::class.java], contactFilterService, injection.createAccountGatewayFromInjector(), resources)
    val promoBoostModule = PromoBoostComponent(resources, injection[ServiceFactory::class.java].get(BoostService::class.java), eligibilityService, membersService)
    val activateBoostModule = ActivateBoostModule(injection[ServiceFactory::class.java].get(BoostService::class.java))
    // This is the only builder that passes PerformanceMonitor, looked up directly in the argument
    // list.
    ProfileListFragment(
      executorFactory,
      appRouter,
      clock,
      remoteConfig,
      appTracker,
      injection[PerformanceMonitor::class.java],
      blockStore,
      membersService,
      badgeGentlemenService,
      eligibilityService,
      interactionsStore,
      referentialListService,
      accountGateway,
      referentialItemsMapper,
    ) { VisitsViewModelFactory(executorFactory, contactFilterAccessModule, counterListFactory, promoBoostModule, activateBoostModule) }
  }
}
