package net.jalvivia.android.socialevents.list

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.design.SpacingDecoration
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.list.databinding.FragmentEventListBinding
import net.jalvivia.android.socialevents.list.presentation.EventListSections
import net.jalvivia.android.socialevents.list.presentation.EventsSection
import net.jalvivia.android.socialevents.list.presentation.EventsViewState
import net.jalvivia.android.socialevents.list.presentation.UpcomingViewData
import net.jalvivia.android.socialevents.list.view.EventAdapter
import net.jalvivia.android.socialevents.list.view.PastEventAdapter
import net.jalvivia.android.socialevents.list.view.UpcomingEventAdapter
import net.jalvivia.android.socialevents.list.view.applyCardSize
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class SocialEventsListFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentEventListBinding>(FragmentEventListBinding::inflate) {

    /**
     * The factory lambda runs only on first access to the view model, which then outlives view
     * recreation.
     */
    private val viewModel: SocialEventsListViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Both adapters are fields, so they survive view recreation; showEvents replaces their items
     * on each Success.
     */
    private val registeredAdapter: PastEventAdapter =
        PastEventAdapter { startActivity(router.discoveryRoutes().socialEventDetail(it.id)) }

    private val pastAdapter: EventAdapter =
        EventAdapter { startActivity(router.discoveryRoutes().socialEventDetail(it.id)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { router.attachActivity(lifecycleActivity) }
        binding.errorView.retry.setOnRetryListener { loadData() }
        binding.eventListContent.apply {
            userGeneratedEventsCard.setOnClickListener {
                appTracker.track("Social Events", "UGE_Tap", "UGE_Banner")
                startActivity(router.discoveryRoutes().userGeneratedEvents())
            }
            header.registeredTitleView.setOnClickListener {
                // Children 2 and 3 are the registered and past tabs of the two-section layout;
                // showEvents uses child 2 for BothSections, so these indices must stay in step
                // with it.
                yoursSectionFlipper.displayedChild = 2
                registeredRecyclerView.visibility = View.VISIBLE
                pastRecyclerView.visibility = View.GONE
            }
            filters.pastTitleView.setOnClickListener {
                yoursSectionFlipper.displayedChild = 3
                registeredRecyclerView.visibility = View.GONE
                pastRecyclerView.visibility = View.VISIBLE
            }
            refreshHolder.setColorSchemeResources(EventColors.refreshColor)
        }

        binding.eventListContent.filters.onRegisteredSectionTitle.underline()
        binding.eventListContent.header.onPastSectionTitle.underline()
        binding.eventListLoading.registeredItem1Shimmer.applyCardSize()
        binding.eventListLoading.registeredItem2Shimmer.applyCardSize()
        binding.eventListContent.pagedList.apply {
            adapter = UpcomingEventAdapter(
                onClick = { onUpcomingItemClick(it) },
                onLearnMore = { onUpcomingLearnMoreClick(it) })
            addItemDecoration(SpacingDecoration())
        }
        binding.eventListContent.registeredRecyclerView.apply {
            adapter = registeredAdapter
            addItemDecoration(SpacingDecoration())
        }
        binding.eventListContent.pastRecyclerView.apply {
            adapter = pastAdapter
            addItemDecoration(SpacingDecoration())
        }
        viewModel.state.observe(
            viewLifecycleOwner
        ) {
            // The spinner is cleared on every emission, whatever the state, so a pull-to-refresh
            // stops once any result arrives.
            binding.eventListContent.refreshHolder.isRefreshing = false
            when (it) {
                // viewFlipper children: 0 is set by loadData, 1 shows events, 2 is set for
                // Loading, 3 shows the Empty message.
                EventsViewState.Loading -> showEmpty()
                is EventsViewState.Success -> showEvents(it)
                is EventsViewState.Empty -> showError(it)
            }
        }
        // Pull-to-refresh skips loadData's flip to child 0, so the current content stays visible
        // under the spinner.
        binding.eventListContent.refreshHolder.setOnRefreshListener { reload() }
        // Runs for every new view, so returning to this fragment always triggers a fresh load.
        loadData()
    }

    private fun onUpcomingItemClick(item: UpcomingViewData) = when (item) {
        is UpcomingViewData.EventCard -> when (val cta = item.cta) {
            is UpcomingViewData.EventCard.EventCardCta.WebViewCta -> {
                appTracker.track("Social Events", "Partner_Event_Click")
                // Partner events open in a Custom Tab at the card's URL instead of the in-app
                // detail screen.
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(cta.url))
            }
            is UpcomingViewData.EventCard.EventCardCta.NavigationCta -> {
                appTracker.track(
                    "Social Events",
                    if (cta.isFree) "Free_Event_Click" else "Paying_Event_Click",
                    if (cta.isOnline) "Online" else "Offline"
                )
                startActivity(router.discoveryRoutes().socialEventDetail(item.eventId))
            }
        }
        is UpcomingViewData.EventListMessage -> {
            appTracker.track("Social Events", "UGE_Tap", "UGE_2")
            CustomTabsIntent.Builder().build()
                .launchUrl(requireContext(), Uri.parse(remoteConfig.section("social_events").get("uge_group_url")))
        }
        is UpcomingViewData.EventListEmpty -> {
            appTracker.track("Social Events", "UGE_Tap", "UGE_1")
            CustomTabsIntent.Builder().build()
                .launchUrl(requireContext(), Uri.parse(remoteConfig.section("social_events").get("uge_meetup_url")))
        }
    }

    /**
     * Only the two message items have a learn-more action; event cards ignore it.
     */
    private fun onUpcomingLearnMoreClick(item: UpcomingViewData) = when (item) {
        is UpcomingViewData.EventListMessage -> startActivity(router.discoveryRoutes().eventsPromotion("CARD"))
        is UpcomingViewData.EventListEmpty -> startActivity(router.discoveryRoutes().eventsCatalog("CARD"))
        else -> Unit
    }

    private fun loadData() {
        // Reload leaves this index alone and only calls load.
        binding.viewFlipper.displayedChild = 0
        viewModel.load()
    }

    private fun reload() {
        viewModel.load()
    }

    private fun showError(state: EventsViewState.Empty) {
        binding.toolbarLayout.messageLayout.messageText.text = state.message
        binding.viewFlipper.displayedChild = 3
    }

    private fun showEmpty() {
        binding.viewFlipper.displayedChild = 2
    }

    private fun showEvents(state: EventsViewState.Success) {
        binding.viewFlipper.displayedChild = 1
        when (val mainSection = state.upcomingSection) {
            is EventsSection.Empty -> {
                binding.eventListContent.flipper.displayedChild = 1
                // The empty-upcoming message uses the same text view that showError fills.
                binding.toolbarLayout.messageLayout.messageText.text = mainSection.message
            }
            is EventsSection.Events -> {
                // The cast below holds because onViewCreated always installs an
                // UpcomingEventAdapter on pagedList.
                binding.eventListContent.flipper.displayedChild = 0
                (binding.eventListContent.pagedList.adapter as UpcomingEventAdapter).setItems(mainSection.events)
            }
        }
        binding.eventListContent.yoursSectionFlipper.isVisible = state.yoursSection !is EventListSections.NoSections
        when (val yoursSection = state.yoursSection) {
            is EventListSections.BothSections -> {
                // Both sections open on the registered tab, the same state a tap on the registered
                // title produces.
                binding.eventListContent.yoursSectionFlipper.displayedChild = 2
                binding.eventListContent.registeredRecyclerView.visibility = View.VISIBLE
                binding.eventListContent.pastRecyclerView.visibility = View.GONE
                binding.eventListContent.filters.onRegisteredSectionTitle.text = yoursSection.registeredSectionTitle
                binding.eventListContent.filters.pastTitleView.text = yoursSection.pastSectionTitle
                binding.eventListContent.header.registeredTitleView.text = yoursSection.registeredSectionTitle
                binding.eventListContent.header.onPastSectionTitle.text = yoursSection.pastSectionTitle
                registeredAdapter.items = yoursSection.registeredEvents
                pastAdapter.items = yoursSection.pastEvents
            }
            EventListSections.NoSections -> Unit
            is EventListSections.RegisteredOnlySections -> {
                // Registered-only uses child 0 with its title in the footer; past-only uses child
                // 1 with its title in the sort bar.
                binding.eventListContent.yoursSectionFlipper.displayedChild = 0
                binding.eventListContent.registeredRecyclerView.visibility = View.VISIBLE
                binding.eventListContent.pastRecyclerView.visibility = View.GONE
                binding.eventListContent.footer.titleView.text = yoursSection.registeredSectionTitle
                registeredAdapter.items = yoursSection.registeredEvents
            }
            is EventListSections.PastOnlySections -> {
                binding.eventListContent.yoursSectionFlipper.displayedChild = 1
                binding.eventListContent.registeredRecyclerView.visibility = View.GONE
                binding.eventListContent.pastRecyclerView.visibility = View.VISIBLE
                binding.eventListContent.sortBar.titleView.text = yoursSection.pastSectionTitle
                pastAdapter.items = yoursSection.pastEvents
            }
        }
        // A null banner hides the card; the same value fills the count text.
        binding.eventListContent.userGeneratedEventsCard.isVisible = state.userGeneratedEventsBanner != null
        binding.eventListContent.countText.text = state.userGeneratedEventsBanner
    }

    companion object {

        private fun TextView.underline() {
            // OR keeps the paint flags already set and adds the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

    }

}
