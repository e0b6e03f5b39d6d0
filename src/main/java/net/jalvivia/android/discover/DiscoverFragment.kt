/*
 * Hosts a two-tab screen whose single container shows a feeds fragment for tab 0 and a search hub
 * fragment for tab 1, swapping them with fragment transactions when a tab is selected. Child
 * fragments are built by a factory installed in onCreate before the superclass restores any
 * children, so they receive the injected services. The selected tab is kept in a field, saved to
 * the instance state bundle and restored in onViewCreated, or forced to the search tab by a search
 * deep link. Pull-to-refresh and incoming hashes are forwarded to whichever child is in the
 * container, and a remote feature flag turns on a header and a one-time coach mark pointing at the
 * search tab.
 */
package net.jalvivia.android.discover

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.app.onboarding.OnboardingState
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.design.coachmark.CoachMark
import net.jalvivia.android.discover.databinding.FragmentDiscoverBinding
import net.jalvivia.android.discover.feeds.FeedsContainerFragment
import net.jalvivia.android.discover.feeds.FeedsHashReceiver
import net.jalvivia.android.discover.onboarding.OnBoardingState
import net.jalvivia.android.discover.onboarding.SearchOnBoardingViewModel
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.hub.SearchHubFragment
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class DiscoverFragment(
    private val accountGateway: AccountGateway,
    private val brandResources: BrandResources,
    private val executorFactory: ExecutorFactory,
    private val sharedPreferencesFactory: SharedPreferencesFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val memberStore: MembersStore,
    private val promotionService: PromotionService,
    private val clock: Clock,
    private val liveRoomsService: LiveRoomsService,
    private val membersService: MembersService,
    private val savedSearchService: SavedSearchService,
    private val featureRightsService: RightsService,
    private val onBoardingState: OnboardingState,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentDiscoverBinding>(FragmentDiscoverBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The view model is created through the injected factory producer rather than the default
     * factory.
     */
    private val onboardingViewModel: SearchOnBoardingViewModel by viewModels(factoryProducer = viewModelFactory)
    /**
     * Null until a tab has been restored, deep-linked or selected; only a non-null value is
     * written to the saved state.
     */
    private var selectedPosition: Int? = null

    /**
     * Holds the coach mark while it is on screen so pause and app bar scrolling can dismiss it.
     */
    private var coachMark: CoachMark? = null

    /**
     * Read from the arguments built by createArguments.
     */
    private val sourceArgument: String? get() = arguments?.getString(SOURCE_KEY)

    companion object {
        private const val SOURCE_KEY = "source"
        fun createArguments(source: String?) = bundleOf(SOURCE_KEY to source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        getBinding().swipeRefresh.setOnRefreshListener(this)
        // Restore state
        if (selectedPosition == null && savedInstanceState?.containsKey("position") == true) {
            // The null check keeps an in-memory position, for example after the view is recreated
            // from the back stack, ahead of the bundle value.
            selectedPosition = savedInstanceState.getInt("position")
        } else if (selectedPosition == null) {
            // Only a deep link whose encoded path starts with "/search" opens the search tab
            // directly.
            val isSearchDeepLink = (activity?.intent?.data?.encodedPath?.startsWith("/search") == true)
            if (isSearchDeepLink) {
                showTabContent(1)
                selectedPosition = 1
            }
        }

        val liveTouchPoint = remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true
        getBinding().discoverHeader.visibility = if (liveTouchPoint) View.VISIBLE else View.GONE

        with(getBinding().tabs) {
            selectedPosition?.let {
                // The tab is selected before the listener below is attached, so this restore does
                // not itself call showTabContent.
                selectTab(getTabAt(it))
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Next tick to respect the order of the creation.
                    post {
                        showTabContent(tab.position)
                    }
                    // The position is recorded at once even though the content swap runs on the
                    // next tick.
                    selectedPosition = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        // The coach mark observer is registered only when the same flag as the header is on.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true) {
            onboardingViewModel.state.observe(viewLifecycleOwner) { state ->
                if (state == OnBoardingState.ShownState) showOnboardingCoachMark()
            }
            // Asks the view model to decide whether to show search onboarding; a ShownState
            // emitted from that triggers the coach mark.
            onboardingViewModel.displaySearchOnBoarding()
        }

        // Any app bar offset other than 0, that is any collapse or scroll, dismisses a visible
        // coach mark.
        getBinding().appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> if (verticalOffset != 0) coachMark?.dismiss() })
    }

    /**
     * Saves the current state of this fragment
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedPosition?.let { outState.putInt("position", it) }
    }

    /**
     * Forwards the room type matching the hash to the displayed feeds fragment
     */
    override fun onHashReceived(hash: String) {
        // Hashes that map to no room type are ignored, as are hashes arriving when the fragment is
        // not added.
        val roomType = RoomTypeMapper.roomTypeFor(hash)
        if (roomType != null && isAdded) {
            (childFragmentManager.findFragmentById(R.id.discoverContainer) as? FeedsHashReceiver)
                ?.onRoomTypeReceived(roomType)
        }
    }

    /**
     * Forwards the refresh to the displayed child fragment, then stops the refresh indicator
     */
    override fun onRefresh() {
        // The refresh is passed on only if the current child implements the listener; the
        // indicator is stopped right away either way.
        val discoverChildAt = childFragmentManager.findFragmentById(R.id.discoverContainer)
        (discoverChildAt as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
        getBinding().swipeRefresh.setRefreshing(false)
    }

    /**
     * Setup the Feed and Search fragments
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so that child fragments recreated from saved state during that
        // call are built by this factory with their dependencies.
        childFragmentManager.fragmentFactory = (
            FeedsAndSearchHubFactory(
                resources = resources,
                brandResources = brandResources,
                accountGateway = accountGateway,
                executorFactory = executorFactory,
                appTracker = appTracker,
                router = router,
                remoteConfig = remoteConfig,
                membersStore = memberStore,
                promotionService = promotionService,
                liveRoomsService = liveRoomsService,
                membersService = membersService,
                savedSearchService = savedSearchService,
                featureRightsService = featureRightsService,
                clock = clock,
                sharedPreferencesFactory = sharedPreferencesFactory,
            )
        )
        super.onCreate(savedInstanceState)

        // Set OnBoarding to display if the user source is marked as "profile_capture".
        if (sourceArgument == "profile_capture") {
            // Only the "profile_capture" source turns onboarding on; other sources leave the
            // shared state untouched.
            onBoardingState.showOnboarding = true
        }
    }

    /**
     * Dismiss coachmark on fragment pause
     */
    override fun onPause() {
        // Dismissed before pausing so the coach mark does not outlive the visible screen.
        coachMark?.dismiss()
        super.onPause()
    }

    private fun showTabContent(position: Int) {
        when (position) {
            0 -> {
                // The replace is skipped when the right fragment is already shown, so reselecting
                // or restoring does not recreate it; positions other than 0 and 1 do nothing.
                if (childFragmentManager.findFragmentById(R.id.discoverContainer) !is FeedsContainerFragment) {

                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.discoverContainer,
                        FeedsContainerFragment::class.java,
                        null,
                        null
                    )
                    transaction.commit()
                }
            }
            1 -> {
                if (childFragmentManager.findFragmentById(R.id.discoverContainer) !is SearchHubFragment) {

                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.discoverContainer,
                        SearchHubFragment::class.java,
                        null,
                        null
                    )
                    transaction.commit()
                }
            }
        }
    }

    private fun showOnboardingCoachMark() {
        // Skipped once the parent has saved its state or the fragment is detached.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            getBinding().tabs
                .getTabAt(1)
                ?.view
                ?.let { targetView ->
                    targetView.post {
                        showCoachMark(targetView)
                    }
                }
        }
        // Called whether or not the coach mark was scheduled.
        onboardingViewModel.dismiss()
    }

    private fun showCoachMark(targetView: TabLayout.TabView) {
        val myOwnLocation = intArrayOf(0, 0)

        // Fills the array with the tab's x and y on screen.
        targetView.getLocationOnScreen(myOwnLocation)

        coachMark = CoachMark(
            requireContext(),
            R.string.search_onboarding_explaination,
            DiscoverColorIds.coachMarkBackgroundColor,
            cancelable = false
        ).apply {
            setOnDismissListener {
                // Clearing the field stops later pause or scroll handlers from dismissing a coach
                // mark that is already gone.
                coachMark = null
            }
            // Anchors at the horizontal centre of the tab and its top edge; a tab at x 300 with
            // width 200 gives x 400.
            show(
                targetView,
                myOwnLocation[0] + targetView.width / 2,
                myOwnLocation[1]
            )
        }
    }
}
