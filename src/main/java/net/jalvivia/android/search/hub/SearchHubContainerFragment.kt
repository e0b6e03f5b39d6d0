/*
 * Hosts the search hub screen and wires its swipe-to-refresh gesture. Child fragments are built by
 * a SearchHubFragmentFactory that carries the injected gateway, services, router, tracker and
 * config. A pull is passed to the child found under the saved-searches container id, and the
 * spinner is then stopped here.
 */
package net.jalvivia.android.search.hub

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.hub.databinding.HubFragmentBinding as FragmentSearchBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class SearchHubContainerFragment(
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val membersService: MembersService,
    private val savedSearchService: SavedSearchService,
    private val rightsService: RightsService
) : ViewBindingFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because super restores child fragments
        // from saved state and needs this factory to create those that take constructor arguments.
        childFragmentManager.fragmentFactory = SearchHubFragmentFactory(
            resources,
            accountGateway,
            executorFactory,
            appTracker,
            router,
            remoteConfig,
            membersService,
            savedSearchService,
            rightsService
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // If no child is attached under that id, or it does not implement the listener, the pull
        // does nothing and isRefreshing is left untouched.
        val savedSearchesFragment = childFragmentManager.findFragmentById(R.id.hub_savedsearches_fragment)
        val savedSearchesOnRefreshListener = savedSearchesFragment as? SwipeRefreshLayout.OnRefreshListener
        if (savedSearchesOnRefreshListener != null) {
            savedSearchesOnRefreshListener.onRefresh()
            // The spinner is switched off right after the refresh is handed to the child, not when
            // that child's reload completes.
            getBinding().swipeRefreshLayout.isRefreshing = false
        }
    }

}
