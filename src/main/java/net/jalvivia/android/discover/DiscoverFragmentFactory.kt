/*
 * Builds each Discover fragment with its dependencies passed through constructors, so the fragment
 * manager can recreate these fragments even though they lack no-argument constructors. The
 * fragment manager calls instantiate with a class name, which is routed to one of the new…
 * builders. List-style builders wire a chain by hand: a MutableLiveData is created first, and its
 * postValue goes to a presenter. That presenter goes into an interactor, and the view model gets
 * the same LiveData and the interactor, so presenter output shows up as view-model state. Each
 * call builds a fresh chain, and nothing is cached between fragments.
 */
package net.jalvivia.android.discover

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.MutableLiveData
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.discover.discoverItem.DiscoverItemFragment
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsInteractorImpl
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsPresenterImpl
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsState
import net.jalvivia.android.discover.discoverItem.presentation.DiscoverItemsViewModel
import net.jalvivia.android.discover.discoverItem.repository.DiscoverItemsRepositoryImpl
import net.jalvivia.android.discover.eventbreaker.EventBreakerFragment
import net.jalvivia.android.discover.live.rooms.LiveRoomsFragment
import net.jalvivia.android.discover.live.rooms.LiveRoomsModule
import net.jalvivia.android.discover.live.rooms.LiveRoomsViewModelFactory
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsFragment
import net.jalvivia.android.discover.live.video.rooms.RoomsViewModelFactory
import net.jalvivia.android.discover.maskitem.core.MaskedItemsInteractor
import net.jalvivia.android.discover.maskitem.presentation.DiscoverItemsPresenter
import net.jalvivia.android.discover.maskitem.presentation.MaskedItemsViewModel
import net.jalvivia.android.discover.maskitem.presentation.MaskedViewState
import net.jalvivia.android.discover.promotions.medium.MediumPromotionFragment
import net.jalvivia.android.discover.promotions.medium.MediumPromotionViewModelFactory
import net.jalvivia.android.discover.promotions.small.PromotionFragment
import net.jalvivia.android.discover.promotions.small.PromotionViewModelFactory
import net.jalvivia.android.discover.shuffle.ShuffleFragment
import net.jalvivia.android.discover.shuffle.core.ShuffleInteractor
import net.jalvivia.android.discover.shuffle.presentation.ShufflePresenter
import net.jalvivia.android.discover.shuffle.presentation.ShuffleState
import net.jalvivia.android.discover.shuffle.presentation.ShuffleViewModel
import net.jalvivia.android.discover.thehaveme.DiscoverTheHaveMeFragment
import net.jalvivia.android.discover.thehaveme.core.TheHaveMeInteractor
import net.jalvivia.android.discover.thehaveme.presentation.DiscoverTheHaveMeListViewModel
import net.jalvivia.android.discover.thehaveme.presentation.TheHaveMeListPresenter
import net.jalvivia.android.discover.thehaveme.presentation.TheHaveMeTitleState
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Holds the dependencies that the builders below pass on; one factory reuses these same objects
 * for every fragment it creates.
 */
class DiscoverFragmentFactory(
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val membersStore: MembersStore,
    private val promotionService: PromotionService,
    private val liveRoomsService: LiveRoomsService,
    private val clock: Clock
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass throws if the name can't be loaded, and .kotlin turns the class into a
        // KClass so it can be matched against Foo::class. Any class not listed falls to
        // super.instantiate, which needs a public no-argument constructor.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            EventBreakerFragment::class -> newEventBreakerFragment()
            ShuffleFragment::class -> newShuffleFragment()
            // DiscoverTheHaveMeFragment is built by newMaskItemFragment, which gives it two view
            // models.
            DiscoverTheHaveMeFragment::class -> newMaskItemFragment()
            DiscoverItemFragment::class -> newDiscoverItemFragment()
            MediumPromotionFragment::class -> newMediumPromotionFragment()
            PromotionFragment::class -> newSmallPromotionFragment()
            LiveRoomsFragment::class -> newLiveRoomsFragment()
            LiveVideoRoomsFragment::class -> newLiveVideoRoomsFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    fun newEventBreakerFragment() = EventBreakerFragment(
        appTracker = appTracker,
        appRouter = router,
        remoteConfig = remoteConfig
    )

    /**
     * The view-model factory is passed as a lambda, so LiveRoomsModule and its factory are built
     * only when the fragment invokes it, and again on each call, not at construction.
     */
    internal fun newLiveRoomsFragment() = LiveRoomsFragment(
        appTracker = appTracker,
        remoteConfig = remoteConfig,
        router = router,
        viewModelFactory = {
            LiveRoomsViewModelFactory(
                liveRoomsModule = LiveRoomsModule(liveRoomsService, resources),
                executorFactory = executorFactory
            )
        }
    )

    fun newLiveVideoRoomsFragment(): LiveVideoRoomsFragment {
        // Same deferred pattern: RoomsViewModelFactory exists only once the fragment calls the
        // trailing lambda.
        return LiveVideoRoomsFragment(appTracker) {
            RoomsViewModelFactory(
                    accountGateway = accountGateway,
                    remoteConfig = remoteConfig,
                    resources = resources,
                    executorFactory = executorFactory
            )
        }
    }

    internal fun newMediumPromotionFragment(): MediumPromotionFragment {
        // The medium and small promotion builders take the same four dependencies and differ only
        // in the fragment and factory types.
        return MediumPromotionFragment(appTracker) {
            MediumPromotionViewModelFactory(
                service = promotionService,
                clock = clock,
                     executorFactory = executorFactory,
                remoteConfig = remoteConfig
            )
        }
    }

    fun newSmallPromotionFragment(): PromotionFragment {
        return PromotionFragment(appTracker) {
            PromotionViewModelFactory(
                service = promotionService,
                clock = clock,
                executorFactory = executorFactory,
                remoteConfig = remoteConfig
            )
        }
    }

    fun newDiscoverItemFragment(): Fragment {
        // This one LiveData is written by the presenter through postValue, which may be called off
        // the main thread, and read by the view model. Creating it first gives both ends the same
        // instance.
        val uiStateMediatorLiveData = MutableLiveData<DiscoverItemsState>()
        val presenter = DiscoverItemsPresenterImpl(
            uiStateMediatorLiveData::postValue,
            resources
        )
        // Each builder makes its own DiscoverItemsRepositoryImpl over the shared membersStore.
        val interactor = DiscoverItemsInteractorImpl(
            repository = DiscoverItemsRepositoryImpl(membersStore),
            presenter = presenter
        )
        val viewModel = DiscoverItemsViewModel(
            liveData = uiStateMediatorLiveData,
            interactor = interactor,
            coroutineContext = executorFactory.ioContext
        )
        return DiscoverItemFragment(
            router = router,
            viewModel = viewModel,
            appTracker = appTracker,
            membersStore = membersStore,
            remoteConfig = remoteConfig
        )
    }

    fun newMaskItemFragment(): Fragment {
        // This is the first of two separate state pipelines for one fragment, and it handles
        // masked items from membersStore.
        val maskedUiState = MutableLiveData<MaskedViewState>()
        val maskPresenter = DiscoverItemsPresenter(
            maskedUiState::postValue,
            resources
        )
        val maskInteractor = MaskedItemsInteractor(
            repository = DiscoverItemsRepositoryImpl(membersStore),
            presenter = maskPresenter
        )
        val maskViewModel = MaskedItemsViewModel(
            liveData = maskedUiState,
            interactor = maskInteractor,
            coroutineContext = executorFactory.ioContext
        )

        // The second pipeline has its own LiveData and reads from accountGateway, so the two
        // streams never share state.
        val theHaveMeUiState = MutableLiveData<TheHaveMeTitleState>()
        val theHaveMePresenter = TheHaveMeListPresenter(
            theHaveMeUiState::postValue,
            resources
        )
        val theHaveMeListViewModel = DiscoverTheHaveMeListViewModel(
            liveData = theHaveMeUiState,
            interactor = TheHaveMeInteractor(accountGateway, theHaveMePresenter),
            coroutineContext = executorFactory.ioContext
        )

        return DiscoverTheHaveMeFragment(
            appTracker = appTracker,
            router = router,
            membersStore = membersStore,
            discoverItemsMaskedViewModel = maskViewModel,
            viewModel = theHaveMeListViewModel,
            remoteConfig = remoteConfig
        )
    }

    fun newShuffleFragment(): Fragment {
        val shuffleUiState = MutableLiveData<ShuffleState>()
        val presenter = ShufflePresenter(shuffleUiState::postValue, resources)
        val interactor = ShuffleInteractor(
            repository = DiscoverItemsRepositoryImpl(membersStore),
            binder = presenter
        )
        // Unlike the other view models here, it gets executorService as delegate instead of a
        // coroutine context.
        val viewModel = ShuffleViewModel(
            uiState = shuffleUiState,
            interactor = interactor,
            delegate = executorFactory.executorService
        )
        return ShuffleFragment(
            appTracker = appTracker,
            membersStore = membersStore,
            router = router,
            viewModel = viewModel,
            remoteConfig = remoteConfig
        )
    }

}
