/*
 * Shows the visits screen: a toolbar, a contact-filter icon, an optional counter card and child
 * fragments created by a custom fragment factory. onCreate installs that factory before the
 * superclass restores any children. onViewCreated wires the toolbar and starts two view models
 * that share the injected factory. Contact-filter access state sets the icon's tint, click target
 * and tracking event, and the counter loads only when a remote-config value exists. Callbacks from
 * the received-visits list add or remove an incognito promotion child in the promotion_message
 * container.
 */
package net.jalvivia.android.activities.list.visits

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.activities.list.visits.databinding.FragmentVisitsBinding
import net.jalvivia.android.activities.list.visits.received.VisitsReceivedListFragment
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicy
import net.jalvivia.android.activities.lists.counter.CounterListViewModel
import net.jalvivia.android.activities.lists.counter.presentation.CounterListState
import net.jalvivia.android.activities.lists.incognito.promotion.IncognitoPromotionFragment
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.contact.filter.access.presentation.ContactFilterAccessViewState
import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The constructor takes arguments, so the default fragment factory cannot create this fragment.
 * Its dependencies are mostly forwarded unchanged to VisitsFragmentFactory for the child
 * fragments.
 */
class VisitsFragment(

    private val router: AppRouter,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val countersStoreReader: CounterStoreReader,
    private val executorFactory: ExecutorFactory,
    private val clock: Clock,
    private val serviceFactory: ServiceFactory,
    private val interactionsStore: InteractionsStore,
    private val blockStore: BlockStore,
    private val appTracker: AppTracker,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val remoteConfig: RemoteConfig,
    private val membersStore: MembersStore,
    private val pagedMemberStore: PagedMemberStore,
    private val promoBoostRule: BoostPromotionPolicy,
    private val singleInteractionFactory: SingleInteractionFactory,

    private val viewModelFactory: () -> ViewModelProvider.Factory


) : ViewBindingFragment<FragmentVisitsBinding>(FragmentVisitsBinding::inflate),
    VisitsReceivedListFragment.Listener {

    /**
     * Created lazily on first access and scoped to this fragment, using the same injected factory
     * producer as counterViewModel.
     */
    private val contactFilterViewModel: ContactFilterAccessViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    private val counterViewModel: CounterListViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because that call restores child fragments from saved
        // state. Without this factory they would be rebuilt by the default factory, which cannot
        // supply their constructor dependencies.
        childFragmentManager.fragmentFactory = VisitsFragmentFactory(
            executorFactory = executorFactory,
            router = router,
            clock = clock,
            serviceFactory = serviceFactory,
            interactionsStore = interactionsStore,
            blockStore = blockStore,
            resources = resources,
            appTracker = appTracker,
            membersStore = membersStore,
            sharedPreferencesFactory = sharedPreferencesFactory,
            remoteConfig = remoteConfig,
            promoBoostRule = promoBoostRule,
            singleInteractionFactory = singleInteractionFactory,
            countersStoreReader = countersStoreReader,
            countersStoreInvalidator = countersStoreInvalidator,
            pagedMemberStore = pagedMemberStore,
            visitsViewModelFactory = viewModelFactory
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed even though
        // the fragment itself may live on.
        getBinding().toolbar.setNavigationOnClickListener(::onNavigationClick)
        contactFilterViewModel.getAccessState().observe(viewLifecycleOwner, ::onContactFilterStateChanged)
        // Starts the access check; the resulting state reaches onContactFilterStateChanged through
        // the observer registered just above.
        contactFilterViewModel.checkAccess()

        // The counter is only shown when a contact filter eligibility mode is configured
        val contactFilterMode = remoteConfig
            .forNamespace("new_deal")
            .get("contact_filter_eligibility_mode")
        // Any non-null value enables the counter, whatever its content; when the value is null the
        // counter view model is never observed or loaded.
        val showCounter = contactFilterMode != null
        if (showCounter) {
            counterViewModel.liveData.observe(viewLifecycleOwner, ::onCounterStateChanged)
            counterViewModel.load(CounterType.VISITS_FILTERED)
        }
    }

    /**
     * Only acts when the fragment is attached to an activity and no child transaction is on the
     * back stack; otherwise the click does nothing.
     */
    private fun onNavigationClick(view: View) {
        val activity = getActivity()
        if (activity != null) {
            if (childFragmentManager.backStackEntryCount == 0) {
                router.attachActivity(activity)
            }
        }
    }

    /**
     * If no promotion fragment is in the container, findFragmentById returns null and nothing is
     * removed.
     */
    override fun onBlurredMembers() {
        // Remove IncognitoPromotionFragment
        childFragmentManager.findFragmentById(R.id.promotion_message)
            ?.also { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    override fun onMembersLoaded() {
        // Show IncognitoPromotionFragment, keep unchanged if already shown
        if (childFragmentManager.findFragmentById(R.id.promotion_message) == null) {
            // Goes through the installed fragmentFactory rather than a direct constructor call, so
            // the promotion fragment gets its dependencies from VisitsFragmentFactory.
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                requireContext().classLoader,
                IncognitoPromotionFragment::class.java.name
            )
            childFragmentManager
                .beginTransaction()
                .replace(R.id.promotion_message, fragment)
                .commit()
        }
    }

    private fun onContactFilterStateChanged(state: ContactFilterAccessViewState) {
        // The when covers all three access states; each branch both sets the icon's visibility
        // and, for the visible states, its click behaviour.
        when (state) {
            ContactFilterAccessViewState.Pink -> showPinkContactFilterIcon()

            ContactFilterAccessViewState.Black -> showBlackContactFilterIcon()

            ContactFilterAccessViewState.Hidden -> hideContactFilterIcon()
        }
    }

    private fun onCounterStateChanged(state: CounterListState) {
        // Displayed carries the title and description text for the card; Empty hides it.
        when (state) {
            is CounterListState.Displayed -> showCounter(state)

            CounterListState.Empty -> hideCounter()
        }
    }

    /**
     * Runs on every Pink emission, so the display event is tracked again each time the state is
     * re-delivered, for example after the view is recreated.
     */
    private fun showPinkContactFilterIcon() {
        getBinding().imageView.apply {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.pink)
            setOnClickListener(::onContactFilterPinkIconClick)
        }
        appTracker.trackEvent(
            category = "contact_filter",
            action = "contact_filter_icon_pink_activity_display",
            label = null
        )
    }

    /**
     * Same steps as the pink variant, with a black tint, the black click handler and the black
     * display event.
     */
    private fun showBlackContactFilterIcon() {
        getBinding().imageView.apply {
            visibility = View.VISIBLE
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.black)
            setOnClickListener(::onContactFilterBlackIconClick)
        }
        appTracker.trackEvent(
            category = "contact_filter",
            action = "contact_filter_icon_black_activity_display",
            label = null
        )
    }

    /**
     * GONE also removes the icon from layout, so no stale click listener can fire.
     */
    private fun hideContactFilterIcon() {
        getBinding().imageView.visibility = View.GONE
    }

    /**
     * The title and subtitle views are looked up inside the counter card, and each Displayed
     * emission overwrites their text and logs another display event.
     */
    private fun showCounter(counterDisplayed: CounterListState.Displayed) {
        val counterView = getBinding().counter.cardView
        counterView.visibility = View.VISIBLE
        counterView.findViewById<TextView>(R.id.header_title).text = counterDisplayed.title
        counterView.findViewById<TextView>(R.id.header_subtitle).text = counterDisplayed.description
        counterView.setOnClickListener(::onCounterVisitsClick)

        appTracker.trackEvent(
            category = "contact_filter",
            action = "counter_visits_display",
            label = null
        )
    }

    private fun hideCounter() {
        getBinding().counter.cardView.visibility = View.GONE
    }

    /**
     * The tap is tracked before the search-results screen is started.
     */
    private fun onCounterVisitsClick(view: View){
        appTracker.trackEvent(
            category = "contact_filter",
            action = "counter_visits_tap",
            label = null
        )

        startActivity(router.searchRoutes().searchResults())
    }

    /**
     * The black and pink handlers open the same contact-filter intent with the same false argument
     * and differ only in the tracked action.
     */
    private fun onContactFilterBlackIconClick(view: View) {
        appTracker.trackEvent(
            category = "contact_filter",
            action = "contact_filter_icon_black_activity_tap",
            label = null
        )
        startActivity(router.photoRoutes().contactFilterIntent(false))
    }

    /**
     * Mirrors the black handler, so a change to the destination needs to be made in both places.
     */
    private fun onContactFilterPinkIconClick(view: View) {
        appTracker.trackEvent(
            category = "contact_filter",
            action = "contact_filter_icon_pink_activity_tap",
            label = null
        )
        startActivity(router.photoRoutes().contactFilterIntent(false))
    }
}
