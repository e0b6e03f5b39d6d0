/*
 * Shows the social events screen: upcoming events in a paged list, the user's registered and past
 * events behind a flipper, and an optional banner for user-generated events. The view model's
 * state LiveData drives a top-level flipper and each section. Clicks go through the app router to
 * other screens or open custom tabs, with tracking calls along the way. Loading starts in
 * onViewCreated and runs again on retry or pull-to-refresh.
 */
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

/**
 * Android recreates fragments through a FragmentFactory, so recreation needs one that can supply
 * these constructor arguments.
 */
class SocialEventsListFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentEventListBinding>(FragmentEventListBinding::inflate) {

    /**
     * The factory lambda runs lazily, on the first read of viewModel, which here is the observe
     * call in onViewCreated.
     */
    private val viewModel: SocialEventsListViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * These adapters live as long as the fragment, so a recreated view gets the same instances.
     * Both open the discovery match screen for the tapped item's id.
     */
    private val registeredAdapter: PastEventAdapter =
        PastEventAdapter { startActivity(router.discoveryRoutes().discoveryMatch(it.id)) }

    private val pastAdapter: EventAdapter =
        EventAdapter { startActivity(router.discoveryRoutes().discoveryMatch(it.id)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.setNavigationOnClickListener { router.attachActivity(requireActivity()) }
        getBinding().errorView.errorPage.setOnRetryClickListener { loadData() }
        getBinding().content.apply {
            banner.setOnClickListener {
                appTracker.trackEvent("Social Events", "UGE_Tap", "UGE_Banner")
                startActivity(router.discoveryRoutes().discoveryEmpty())
            }
            // The header title and the secondary filter text switch mainFlipper between page 2
            // (event list visible) and page 3 (featured list visible).
            header.titleText.setOnClickListener {
                mainFlipper.displayedChild = 2
                eventList.visibility = View.VISIBLE
                featuredList.visibility = View.GONE
            }
            filters.secondaryText.setOnClickListener {
                mainFlipper.displayedChild = 3
                eventList.visibility = View.GONE
                featuredList.visibility = View.VISIBLE
            }
            refreshLayout.setColorSchemeResources(EventColors.refreshColor)
        }

        // These two clickable tab texts are drawn underlined.
        getBinding().content.filters.primaryText.underline()
        getBinding().content.header.subtitleText.underline()
        getBinding().loadingView.shimmerOne.applyCardSize()
        getBinding().loadingView.shimmerTwo.applyCardSize()
        // The upcoming adapter is created here and fetched back by a cast in showEvents, so it
        // must stay an UpcomingEventAdapter.
        getBinding().content.pagedList.apply {
            adapter = UpcomingEventAdapter(
                onClick = { onUpcomingItemClick(it) },
                onLearnMoreClick = { onUpcomingLearnMoreClick(it) })
            addItemDecoration(SpacingDecoration())
        }
        getBinding().content.eventList.apply {
            adapter = registeredAdapter
            addItemDecoration(SpacingDecoration())
        }
        getBinding().content.featuredList.apply {
            adapter = pastAdapter
            addItemDecoration(SpacingDecoration())
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so this
        // observer never reaches the binding after the view is gone.
        viewModel.state.observe(
            viewLifecycleOwner
        ) {
            // Every emission, Loading included, ends the pull-to-refresh spinner.
            getBinding().content.refreshLayout.isRefreshing = false
            // Top-level viewFlipper pages: 0 when loadData starts, 1 for events, 2 for Loading, 3
            // for Empty with its message.
            when (it) {
                EventsViewState.Loading -> showEmpty()
                is EventsViewState.Success -> showEvents(it)
                is EventsViewState.Empty -> showError(it)
            }
        }
        // Pull-to-refresh calls reload, which keeps the current page visible instead of switching
        // to page 0.
        getBinding().content.refreshLayout.setOnRefreshListener { reload() }
        loadData()
    }

    private fun onUpcomingItemClick(item: UpcomingViewData) = when (item) {
        is UpcomingViewData.Event -> when (val cta = item.cta) {
            is UpcomingViewData.Event.EventCardCta.WebViewCta -> {
                appTracker.trackEvent("Social Events", "Partner_Event_Click")
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(cta.url))
            }
            is UpcomingViewData.Event.EventCardCta.NavigationCta -> {
                // Example: a free online event tracks ("Social Events", "Free_Event_Click",
                // "Online") before opening the match screen for its eventId.
                appTracker.trackEvent(
                    "Social Events",
                    if (cta.isFree) "Free_Event_Click" else "Paying_Event_Click",
                    if (cta.isOnline) "Online" else "Offline"
                )
                startActivity(router.discoveryRoutes().discoveryMatch(item.eventId))
            }
        }
        is UpcomingViewData.Group -> {
            appTracker.trackEvent("Social Events", "UGE_Tap", "UGE_2")
            // Group and Meetup cards read their URLs from the "social_events" remote config
            // namespace at click time, so a config change takes effect without reloading the list.
            CustomTabsIntent.Builder().build()
                .launchUrl(requireContext(), Uri.parse(remoteConfig.forNamespace("social_events").getString("uge_group_url")))
        }
        is UpcomingViewData.Meetup -> {
            appTracker.trackEvent("Social Events", "UGE_Tap", "UGE_1")
            CustomTabsIntent.Builder().build()
                .launchUrl(requireContext(), Uri.parse(remoteConfig.forNamespace("social_events").getString("uge_meetup_url")))
        }
    }

    /**
     * Only Group and Meetup cards have a learn-more action; Event cards do nothing.
     */
    private fun onUpcomingLearnMoreClick(item: UpcomingViewData) = when (item) {
        is UpcomingViewData.Group -> startActivity(router.discoveryRoutes().discoveryFilter("CARD"))
        is UpcomingViewData.Meetup -> startActivity(router.discoveryRoutes().discoveryProfile("CARD"))
        else -> Unit
    }

    private fun loadData() {
        getBinding().viewFlipper.displayedChild = 0
        viewModel.load()
    }

    private fun reload() {
        viewModel.load()
    }

    private fun showError(state: EventsViewState.Empty) {
        getBinding().toolbarLayout.header.emptyMessage.text = state.message
        getBinding().viewFlipper.displayedChild = 3
    }

    private fun showEmpty() {
        getBinding().viewFlipper.displayedChild = 2
    }

    private fun showEvents(state: EventsViewState.Success) {
        getBinding().viewFlipper.displayedChild = 1
        // An empty upcoming section shows content flipper page 1 and writes its message into the
        // same header text that showError uses. Otherwise page 0 shows, with the events submitted
        // to the paged list.
        when (val mainSection = state.upcomingSection) {
            is EventsSection.Empty -> {
                getBinding().content.flipper.displayedChild = 1
                getBinding().toolbarLayout.header.emptyMessage.text = mainSection.message
            }
            is EventsSection.Events -> {
                getBinding().content.flipper.displayedChild = 0
                (getBinding().content.pagedList.adapter as UpcomingEventAdapter).submitList(mainSection.events)
            }
        }
        getBinding().content.mainFlipper.isVisible = state.yoursSection !is EventListSections.NoSections
        // mainFlipper pages: 0 for registered only, 1 for past only, 2 for the registered tab when
        // both exist; page 3 is the past tab, reached from the filter text. Each branch submits
        // only the lists it shows, so a list that isn't shown keeps its previous contents.
        when (val yoursSection = state.yoursSection) {
            is EventListSections.Both -> {
                getBinding().content.mainFlipper.displayedChild = 2
                getBinding().content.eventList.visibility = View.VISIBLE
                getBinding().content.featuredList.visibility = View.GONE
                getBinding().content.filters.primaryText.setText(yoursSection.registeredSectionTitle)
                getBinding().content.filters.secondaryText.setText(yoursSection.pastSectionTitle)
                getBinding().content.header.titleText.setText(yoursSection.registeredSectionTitle)
                getBinding().content.header.subtitleText.setText(yoursSection.pastSectionTitle)
                registeredAdapter.submitList(yoursSection.registeredEvents)
                pastAdapter.submitList(yoursSection.pastEvents)
            }
            EventListSections.NoSections -> Unit
            is EventListSections.RegisteredOnly -> {
                getBinding().content.mainFlipper.displayedChild = 0
                getBinding().content.eventList.visibility = View.VISIBLE
                getBinding().content.featuredList.visibility = View.GONE
                getBinding().content.eventEmpty.emptyText.setText(yoursSection.registeredSectionTitle)
                registeredAdapter.submitList(yoursSection.registeredEvents)
            }
            is EventListSections.PastOnly -> {
                getBinding().content.mainFlipper.displayedChild = 1
                getBinding().content.eventList.visibility = View.GONE
                getBinding().content.featuredList.visibility = View.VISIBLE
                getBinding().content.sortBar.infoText.setText(yoursSection.pastSectionTitle)
                pastAdapter.submitList(yoursSection.pastEvents)
            }
        }
        // A null banner text hides the banner. Non-null text shows the banner and becomes the
        // count text.
        getBinding().content.banner.isVisible = state.userGeneratedEventsBanner != null
        getBinding().content.countText.text = state.userGeneratedEventsBanner
    }

    companion object {

        private fun TextView.underline() {
            // OR-ing in the flag adds the underline and keeps any paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

    }

}
