/*
 * Hosts a two-page ViewPager of received and sent favorites lists, with a tab strip, a contact
 * filter icon and an optional counter card. onCreate installs a child fragment factory, fills the
 * position-to-direction map and picks the starting page. onViewCreated observes the filter and
 * counter view models and builds the pager; page fragments are created through that factory. Tab
 * views and the starting page are applied by delayed main-thread runnables. The child fragments
 * are wired back to this fragment in onAttachFragment, which lets them call onRefresh and
 * onScreenResumed to show or hide the icon and card.
 */
package net.jalvivia.android.activities.list.favorites

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.set
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference
import net.jalvivia.android.activities.list.favorites.databinding.FragmentFavoritesBinding
import net.jalvivia.android.activities.list.favorites.received.ReceivedFavoritesFragment
import net.jalvivia.android.activities.list.favorites.received.ReceivedListActions
import net.jalvivia.android.activities.list.favorites.sent.SentFavoritesFragment
import net.jalvivia.android.activities.list.favorites.sent.SentResumeListener
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicy
import net.jalvivia.android.activities.lists.counter.CounterListViewModel
import net.jalvivia.android.activities.lists.counter.presentation.CounterListState
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.contact.filter.access.presentation.ContactFilterAccessViewState
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.list.common.repository.PagedMemberStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.routing.PhotoRoutes
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class FavoritesFragment(
    private val router: AppRouter,
    private val countersStoreInvalidator: CountersStoreInvalidator,
    private val memberAccountManager: AccountManager,
    private val promoBoostRule: BoostPromotionPolicy,
    private val blockStore: BlockStore,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val favoritesReceivedPagedMemberStore: PagedMemberStore,
    private val favoritesSentPagedMemberStore: PagedMemberStore,
    private val viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentFavoritesBinding>(FragmentFavoritesBinding::inflate), SentResumeListener, ReceivedListActions {

    /**
     * Pairs a pager position with the Direction whose list fragment createFragment builds for it.
     */
    private class TabInfo(val direction: Direction)


    /**
     * Holds the page chosen in onCreate or recorded at the last onDestroyView or state save; it is
     * not updated while the user swipes.
     */
    private var currentPagerPosition = 0
    /**
     * Maps pager position to Direction. initDirections fills it in onCreate with 0 to RECEIVED and
     * 1 to SENT, and setupPager copies it into tabInfos.
     */
    private val directionIndex = SparseArray<Direction>(2)
    private val fragmentsByPosition = SparseArray<Fragment>(2)
    /**
     * Read by getItem, so it must hold an entry for a position before the adapter builds that
     * page. setupPager refills it on each view creation; put replaces the value at the same key,
     * so it stays at two entries.
     */
    private val tabInfos = SparseArray<TabInfo>()

    /**
     * Both view models are scoped to this fragment and built by the factory that the constructor
     * lambda returns.
     */
    private val contactFilterViewModel by viewModels<ContactFilterAccessViewModel>(factoryProducer = viewModelFactory)
    private val counterViewModel by viewModels<CounterListViewModel>(factoryProducer = viewModelFactory)

    /**
     * The Pink and Black states both show the icon, with different tints, tracking events and
     * click handlers. Hidden hides it, and any other state leaves the icon as it is.
     */
    private fun onContactFilterStateChanged(contactFilterState: ContactFilterAccessViewState) {
        when (contactFilterState) {
            ContactFilterAccessViewState.Pink -> showPinkFilterIcon()
            ContactFilterAccessViewState.Black -> showBlackFilterIcon()
            ContactFilterAccessViewState.Hidden -> hideContactFilterIcon()
            else -> { }
        }
    }

    private fun onCounterStateChanged(counterListState: CounterListState){
        when(counterListState){
            CounterListState.Empty -> hideCounter()
            is CounterListState.Displayed -> showCounter(counterListState)
            else -> { }
        }
    }

    /**
     * Runs on every Displayed emission, so the display event is tracked again each time the state
     * is re-emitted.
     */
    private fun showCounter(displayed: CounterListState.Displayed){
        getBinding().container.cardView.apply {
            isVisible = true
            findViewById<TextView>(R.id.header_title).text = displayed.title
            findViewById<TextView>(R.id.header_subtitle).text = displayed.description
            setOnClickListener { onCounterClick(it) }
            track("contact_filter", "counter_favorites_display", null)
        }
    }

    private fun hideCounter(){
        getBinding().container.cardView.isVisible = false
    }

    private fun onCounterClick(view: View) {
        track("contact_filter", "counter_favorites_tap", null)
        router.searchRoutes().searchHistory().also(::startActivity)
    }

    private fun showBlackFilterIcon() {
        getBinding().imageView.apply {
            // The icon is shown only while the pager is on position 0, the received list, when the
            // state arrives.
            isVisible = getBinding().pager.currentItem == 0
            imageTintList = ContextCompat.getColorStateList(requireContext(), FavoritesViewIds.frameLayoutId)
            setOnClickListener { onContactFilterBlackClick(it) }
            track("contact_filter", "contact_filter_icon_black_activity_display", null)
        }
    }

    private fun hideContactFilterIcon(){
        getBinding().imageView.isVisible = false
    }

    private fun onContactFilterBlackClick(view: View) {
        track("contact_filter", "contact_filter_icon_black_activity_tap", null)
        router.photoRoutes().contactFilterIntent(false).also(::startActivity)
    }

    private fun showPinkFilterIcon() {
        getBinding().imageView.apply {
            isVisible = getBinding().pager.currentItem == 0
            imageTintList = ContextCompat.getColorStateList(requireContext(), FavoritesViewIds.counterId)
            setOnClickListener { onContactFilterPinkClick(it) }
            track("contact_filter", "contact_filter_icon_pink_activity_display", null)
        }
    }

    private fun onContactFilterPinkClick(view: View) {
        track("contact_filter", "contact_filter_icon_pink_activity_tap", null)
        router.photoRoutes().contactFilterIntent(false).also(::startActivity)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown is resumed; the
     * other page fragment is held at STARTED.
     */
    inner class FavoritesPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Instantiates by class name through the child fragment manager's factory, which onCreate
         * replaced, so each page fragment gets its constructor dependencies. Any Direction other
         * than RECEIVED or SENT throws.
         */
        private fun createFragment(tabInfo: TabInfo): Fragment {
            val fr = childFragmentManager.fragmentFactory
            return when (tabInfo.direction) {
                Direction.RECEIVED -> fr.instantiate(
                    requireContext().classLoader,
                    ReceivedFavoritesFragment::class.java.name
                )
                Direction.SENT -> fr.instantiate(
                    requireContext().classLoader,
                    SentFavoritesFragment::class.java.name
                )
                else -> throw IllegalStateException("direction cannot be null")
            }
        }

        /**
         * Inflates with no parent, which the lint suppression covers, and returns the tabText
         * TextView with the page title from getPageTitle.
         */
        fun createTabView(context: Context, position: Int): TextView =
            @SuppressLint("InflateParams")
            LayoutInflater.from(context).inflate(R.layout.cell_tab_layout, null)
                .findViewById<TextView>(R.id.tabText)
                .also { it.text = getPageTitle(position) }


        /**
         * Fixed at two, matching the two entries put by initDirections.
         */
        override fun getCount() = 2

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged treat all current pages as
         * removed, so the ViewPager rebuilds them through getItem.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            fragmentsByPosition.remove(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return getTabTitleText(position)
        }

        /**
         * Looks up tabInfos[position], so setupPager must already have filled that entry. The new
         * fragment is also recorded in fragmentsByPosition, and destroyItem removes it again.
         */
        override fun getItem(position: Int): Fragment {
            @Suppress("UnnecessaryVariable")
            val info = tabInfos[position]
            val fragment = createFragment(info)
            fragmentsByPosition[position] = fragment
            return fragment
        }
    }

    /**
     * Holds the fragment only weakly, so the posted runnable does not keep a destroyed fragment
     * alive. It does nothing if the fragment is gone or not resumed when it runs.
     */
    private class TabColorRunnable(
        fragment: FavoritesFragment
    ) : Runnable {

        private var fragmentRef = WeakReference(fragment)

        override fun run() {
            val fragment = fragmentRef.get()?.takeIf { it.isResumed } ?: return

            val context = fragment.requireContext()

            fragment.getBinding().tabs.apply {
                // Gives every tab a fresh custom view in the unselected color. onPageSelected and
                // PageSelectRunnable recolor only tabs that already have a custom view, so they
                // have no effect until this has run.
                val count = tabCount
                (0 until count).forEach { i ->
                    getTabAt(i)?.let {
                        // Create custom view
                        val customView = fragment.pagerAdapter.createTabView(context, i)

                        // Set the color for each element
                        customView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                FavoritesViewIds.imageViewId
                            )
                        )

                        // set the custom view after changing its color
                        it.customView = customView
                    }
                }
            }
        }
    }

    /**
     * The position is captured when the runnable is posted, so it uses the value
     * currentPagerPosition had at scheduling time.
     */
    private class PageSelectRunnable(fragment: FavoritesFragment, private val position: Int) : Runnable {

        private var fragmentRef = WeakReference(fragment)

        override fun run() {
            val fragment = fragmentRef.get()?.takeIf { it.isResumed } ?: return

            // Selecting the page first triggers onPageSelected, which recolors the tabs; the
            // selected tab is then set to the selected color directly.
            fragment.getBinding().pager.currentItem = position

            val context = fragment.requireContext()

            // Retrieve the configured view
            fragment.getBinding().tabs
                .getTabAt(position)?.customView
                ?.let { (it as TextView).setTextColor(ContextCompat.getColor(context, FavoritesViewIds.frameLayoutId)) }
        }
    }

    override fun onRefresh() {
        // The access state value is null before the first emission. In that case, or when it is
        // Hidden, the icon is left as it is.
        if (contactFilterViewModel.getAccessState().value.let {
                it != null && it !is ContactFilterAccessViewState.Hidden
            }) {
            getBinding().imageView.isVisible = true
        }
        // Same remote config gate as in onViewCreated. Without the key the counter is never
        // observed, so the card is not shown again here.
        if(remoteConfig.forNamespace("new_deal")["contact_filter_eligibility_mode"] != null) {
            if(counterViewModel.liveData.value is CounterListState.Displayed)
                getBinding().container.cardView.isVisible = true
        }
    }


    private lateinit var pagerAdapter: FavoritesPagerAdapter

    /**
     * Wires each child list back to this fragment. This runs for restored children as well as for
     * new ones, so the callbacks survive recreation.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ReceivedFavoritesFragment) {
            childFragment.setLifecycleListener(this)
        } else if (childFragment is SentFavoritesFragment) {
            childFragment.resumeListener = this
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {


        // Must be set before super.onCreate, because super.onCreate restores saved child fragments
        // and they have to be built by this factory and get their dependencies.
        childFragmentManager.fragmentFactory = FavoritesFragmentFactory(
            router = router,
            blockStore = blockStore,
            countersStoreInvalidator = countersStoreInvalidator,
            executorFactory = executorFactory,
            appTracker = appTracker,
            singleInteractionFactory = singleInteractionFactory,
            remoteConfig = remoteConfig,
            promoBoostRule = promoBoostRule,
            favoritesSentPagedMemberStore = favoritesSentPagedMemberStore,
            viewModelFactory = viewModelFactory
        )
        super.onCreate(savedInstanceState)
        initDirections()
        // Only an explicit SENT argument starts on page 1; a null, missing or RECEIVED argument
        // gives 0. For example, createArguments(Direction.SENT) gives 1.
        val defaultDirection = if ((arguments?.getSerializable(LIST_DIRECTION_EXTRA) as Direction?) === Direction.SENT) 1 else 0
        // A saved position takes precedence over the argument; if no int is stored under the key,
        // the default is used.
        currentPagerPosition =
            savedInstanceState?.getInt(STATE_CURRENT_PAGER, defaultDirection) ?: defaultDirection
    }

    override fun onDestroyView() {
        // Records the visible page while the binding is still read, before the superclass
        // teardown, so a later state save or view recreation can reuse it.
        currentPagerPosition = getBinding().pager.currentItem
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved after onDestroyView. With no view, the position recorded there is
        // written instead of reading the pager.
        if (view != null) currentPagerPosition = getBinding().pager.currentItem
        outState.putInt(STATE_CURRENT_PAGER, currentPagerPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
        // checkAccess then requests the current state.
        contactFilterViewModel.getAccessState().observe(viewLifecycleOwner) { onContactFilterStateChanged(it) }
        contactFilterViewModel.checkAccess()

        // The counter card is used only when this remote config key has a value; otherwise
        // counterViewModel is never loaded here.
        if(remoteConfig.forNamespace("new_deal")["contact_filter_eligibility_mode"] != null) {
            counterViewModel.liveData.observe(viewLifecycleOwner) { onCounterStateChanged(it) }
            counterViewModel.load(CounterType.FAVORITES_FILTERED)
        }

        setupPager()
        // Runs after setupPager has filled tabInfos. Because getItemPosition returns
        // POSITION_NONE, this rebuilds every page from the current entries.
        pagerAdapter.notifyDataSetChanged()
    }

    private fun setupPager() {

        // Use pager adapter
        pagerAdapter = FavoritesPagerAdapter(childFragmentManager)
        // A new adapter is created for each view. The class-level field is replaced, and
        // TabColorRunnable reads that field.
        getBinding().pager.adapter = pagerAdapter

        // Connect it to the tab layout
        getBinding().tabs.setupWithViewPager(getBinding().pager)

        // setupTabs posts TabColorRunnable before scheduleTabSelection posts PageSelectRunnable,
        // both with the same delay. Same-delay messages run in posting order, so the selected tab
        // is colored after the custom views exist.
        setupTabs()

        // Select the pending position
        scheduleTabSelection()

        // Copies positions 0 and 1 into tabInfos as TabInfo objects; getItem reads them from
        // there.
        run {
            var i = 0
            val count = directionIndex.size()
            while (i < count) {
                tabInfos.put(i, TabInfo(directionIndex.valueAt(i)))
                i++
            }
        }

        getBinding().toolbar.setNavigationOnClickListener { onBackClick(it) }
    }

    // Toolbar back navigation
    private fun onBackClick(view: View) {

        // requireActivity throws if the fragment is not attached when the click arrives.
        router.attachActivity(requireActivity())
    }

    // Selects the current page once the fragment is resumed
    private fun scheduleTabSelection() {
        // Delayed by 100 ms on the main looper. If the fragment is not resumed by then, the
        // runnable returns and the page chosen in onCreate is not applied.
        Handler(Looper.getMainLooper())
            .postDelayed(
                PageSelectRunnable(this, currentPagerPosition),
                100
            )
    }

    /**
     * Hides both the filter icon and the counter card; onRefresh is the path that shows them
     * again.
     */
    override fun onScreenResumed() {
        hideContactFilterIcon()
        hideCounter()
    }

    @Suppress("SameParameterValue")
    private fun getTabTitleText(position: Int): String =
        if (position == 0)
            /**
             * Only the position 0 title depends on account type: FM or MM accounts get
             * favorites_match_title and any other type gets generic_favorites_title. Position 1
             * always gets list_instantmail_title.
             */
            when (memberAccountManager.accountType) {
                Gender2.FM, Gender2.MM -> getString(R.string.favorites_match_title)
                else -> getString(R.string.generic_favorites_title)
            }
        else getString(R.string.list_instantmail_title)

    private fun initDirections() {
        directionIndex.put(0, Direction.RECEIVED)
        directionIndex.put(1, Direction.SENT)
    }

    private fun setupTabs() {
        // The same header color is applied to both the tabs container and the tab layout.
        val headerBackgroundColor = ContextCompat.getColor(requireContext(), FavoritesViewIds.headerId)

        // Set the background color
        with(getBinding()) {
            tabsContainer.setBackgroundColor(headerBackgroundColor)
            tabs.setBackgroundColor(headerBackgroundColor)
        }

        // Set a page change listener
        getBinding().pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The tab at the selected position gets the selected color and every other tab gets
            // the unselected color. Tabs without a custom view are skipped.
            override fun onPageSelected(position: Int) {
                getBinding().tabs.apply {
                    val count = tabCount
                    if (count > 0) {
                        (0 until count).forEach { i ->
                            val view = getTabAt(i)?.customView
                            if (i == position && view != null)
                                (view as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        FavoritesViewIds.frameLayoutId
                                    )
                                )
                            else if (view != null)
                                (view as TextView).setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        FavoritesViewIds.imageViewId
                                    )
                                )
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Applies the custom tab views once the fragment is resumed
        Handler(Looper.getMainLooper())
            .postDelayed(
                TabColorRunnable(this),
                100
            )
    }

    private fun track(category: String, action: String, label: String?) =
        appTracker.trackEvent(category, action, label)

    /**
     * createArguments writes the direction under LIST_DIRECTION_EXTRA, and onCreate reads it from
     * there. STATE_CURRENT_PAGER is the saved-state key for the page position.
     */
    companion object FavoritesArgumentsFactory {

        private const val STATE_CURRENT_PAGER = "STATE_CURRENT_PAGER"
        private const val LIST_DIRECTION_EXTRA = "LIST_DIRECTION_EXTRA"

        fun createArguments(direction: Direction?): Bundle {
            return Bundle().apply {
                putSerializable(LIST_DIRECTION_EXTRA, direction)
            }
        }
    }
}
