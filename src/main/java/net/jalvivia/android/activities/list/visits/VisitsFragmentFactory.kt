/*
 * Builds three fragment classes with their dependencies passed through constructors, and leaves
 * every other class to the default `FragmentFactory`. The shared instances given to the
 * constructor are reused by every fragment this factory creates. Each `instantiate` call builds
 * new per-fragment helpers such as formatters, gateways and modules. The visits-list view model
 * factory is not built up front: it is wrapped in a lambda handed to the fragment, so its
 * repositories and services are created only when the fragment calls that lambda. The
 * `FragmentManager` calls `instantiate` both for new fragments and when it recreates saved ones.
 */
package net.jalvivia.android.activities.list.visits

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.activities.empty.feed.EmptyFeedFragment
import net.jalvivia.android.activities.list.visits.received.VisitsListModule
import net.jalvivia.android.activities.list.visits.received.VisitsListViewModelFactory
import net.jalvivia.android.activities.list.visits.received.VisitsReceivedListFragment
import net.jalvivia.android.activities.list.visits.received.repository.EligibilityRepositoryImpl
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicy
import net.jalvivia.android.activities.lists.boost.promotion.get.repository.PromoBoostRepository
import net.jalvivia.android.activities.lists.incognito.promotion.IncognitoPromotionFragment
import net.jalvivia.android.activities.lists.incognito.promotion.IncognitoViewModelFactory
import net.jalvivia.android.activities.lists.incognito.promotion.SharedPreferencesDisplayCountStore
import net.jalvivia.android.activities.lists.incognito.promotion.get.IncognitoPromotionModule
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.list.common.presenter.InteractionDateFormatter
import net.jalvivia.android.members.list.common.repository.MemberCounterRepository
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * `visitsViewModelFactory` is a provider, not a factory instance, and it is passed unchanged to
 * `VisitsReceivedListFragment`, so that fragment decides when and how often it is called.
 */
class VisitsFragmentFactory(
    private val executorFactory: ExecutorFactory,
    private val router: AppRouter,
    private val clock: Clock,
    private val serviceFactory: ServiceFactory,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val resources: Resources,
    private val appTracker: AppTracker,
    private val membersStore: MembersStore,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val remoteConfig: RemoteConfig,
    private val promoBoostRule: BoostPromotionPolicy,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val countersStoreReader: CounterStoreReader,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val pagedMemberStore: PagedMemberStore,
    private val visitsViewModelFactory: () -> ViewModelProvider.Factory
) : FragmentFactory() {

    /**
     * `loadFragmentClass` resolves the name before matching, and an unknown or non-Fragment class
     * throws there. Matching compares exact `KClass` values, so a subclass of one of these
     * fragments falls to the `else` branch and is built by the default no-argument instantiation.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className).kotlin) {
            IncognitoPromotionFragment::class -> createIncognitoPromotionFragment()
            VisitsReceivedListFragment::class -> createVisitsReceivedListFragment()
            EmptyFeedFragment::class -> createEmptyFeedFragment()
            else -> super.instantiate(classLoader, className)
        }

    /**
     * The lambda runs each time the fragment asks for a view model factory. Each run builds a new
     * `VisitsListModule`, new repositories, a new date formatter, and fresh `serviceFactory.get`
     * lookups.
     */
    private fun createEmptyFeedFragment(): EmptyFeedFragment =
        EmptyFeedFragment(router) {
            // `CounterType.VISITS` ties the counter repository to the visits counter in
            // `countersStoreReader`. `EligibilityService` is requested twice, once for the promo
            // boost repository and once for the eligibility repository.
            VisitsListViewModelFactory(
                visitsListModule = VisitsListModule(
                    pagedMemberStore = pagedMemberStore,
                    interactionsStore = interactionsStore,
                    blockStore = blockStore,
                    resources = resources,
                    timeElapsedFormatter = InteractionDateFormatter(MonthDateFormatter(clock, resources)),
                    counterRepository = MemberCounterRepository(
                        counterStoreReader = countersStoreReader,
                        counter = CounterType.VISITS
                    ),
                    promoBoostRepository = PromoBoostRepository(
                        boostService = serviceFactory.get(BoostService::class.java),
                        eligibilityService = serviceFactory.get(EligibilityService::class.java),
                        membersService = serviceFactory.get(MembersService::class.java)
                    ),
                    eligibilityRepository = EligibilityRepositoryImpl(
                        eligibilityService = serviceFactory.get(EligibilityService::class.java),
                        eligibilityParser = CatalogEligibilityMapper()
                    ),
                    remoteConfig = remoteConfig
                ),
                executorFactory = executorFactory,
                membersStore = membersStore,
                resources = resources
            )
        }

    /**
     * One `IncognitoPromotionModule` is built per fragment and handed only to its view model
     * factory, so every view model from that factory shares the same module.
     */
    private fun createIncognitoPromotionFragment(): Fragment {
        val module = IncognitoPromotionModule(serviceFactory)
        return IncognitoPromotionFragment(
            router,
            appTracker,
            remoteConfig,
            SharedPreferencesDisplayCountStore {
                sharedPreferencesFactory.getSharedPreferences("preferencesSecure")
            },
            IncognitoViewModelFactory(
                executorFactory,
                module
            )
        )
    }

    private fun createVisitsReceivedListFragment(): Fragment {
        // Only the interactor is kept, and the `UnblockGateway` wrapper is not retained beyond
        // this line. A new gateway is built for each fragment instance, around the shared
        // `blockStore`.
        val unblockInteractor = UnblockGateway(executorFactory, blockStore).interactor
        // This formatter is created once per fragment, outside the lambda below. Every view model
        // factory that lambda produces therefore shares it, unlike the empty feed path, which
        // makes a new formatter on each call.
        val dateFormatter = InteractionDateFormatter(MonthDateFormatter(clock, resources))
        return VisitsReceivedListFragment(
            appTracker,
            unblockInteractor,
            blockStore ,
            countersStoreInvalidator,
            router,
            singleInteractionFactory,
            remoteConfig,
            promoBoostRule,
            visitsViewModelFactory,
            {
                // Apart from reusing `dateFormatter`, this builds the same module graph as
                // `createEmptyFeedFragment`. Repositories and service lookups are still recreated
                // on every invocation.
                VisitsListViewModelFactory(
                    visitsListModule = VisitsListModule(
                        pagedMemberStore = pagedMemberStore,
                        interactionsStore = interactionsStore,
                        blockStore = blockStore,
                        resources = resources,
                        timeElapsedFormatter = dateFormatter,
                        counterRepository = MemberCounterRepository(
                            counterStoreReader = countersStoreReader,
                            counter = CounterType.VISITS
                        ),
                        promoBoostRepository = PromoBoostRepository(
                            boostService = serviceFactory.get(BoostService::class.java),
                            eligibilityService = serviceFactory.get(EligibilityService::class.java),
                            membersService = serviceFactory.get(MembersService::class.java)
                        ),
                        eligibilityRepository = EligibilityRepositoryImpl(
                            eligibilityService = serviceFactory.get(EligibilityService::class.java),
                            eligibilityParser = CatalogEligibilityMapper()
                        ),
                        remoteConfig = remoteConfig
                    ),
                    executorFactory = executorFactory,
                    membersStore = membersStore,
                    resources = resources
                )
            }
        )
    }
}
