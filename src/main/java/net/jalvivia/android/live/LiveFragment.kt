/*
 * Screen fragment that shows one of four flipper pages according to the LiveState emitted by
 * LiveViewModel. It installs a LiveFragmentFactory so nested fragments receive the same services
 * it was built with. Once the view exists, it wires the retry and empty-state buttons, observes
 * the view model and starts a load; retry returns to page 0 and loads again. A received hash is
 * mapped to a child fragment tag, and the scroll view brings that child into view.
 */
package net.jalvivia.android.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.live.databinding.FragmentLiveBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class LiveFragment(
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val promotionService: PromotionService,
    private val liveRoomsService: LiveRoomsService,
    private val clock: Clock,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentLiveBinding>(FragmentLiveBinding::inflate) {

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps its state across
     * configuration changes.
     */
    private val viewModel: LiveViewModel by viewModels { viewModelFactory() }

    override fun onHashReceived(hash: String) {
        LiveFragmentHashMapper.mapHashToFragment(hash)
            ?.let {
                // An unknown hash, a detached fragment, or a child with no matching tag or no view
                // all end silently.
                if (isAdded) {
                    childFragmentManager.findFragmentByTag(it)?.view?.let { contentView ->
                        getBinding().contentBinding.scrollContent.requestChildFocus(contentView, contentView)
                    }
                }
            }
    }

    private fun showPage(page: Int) {
        val currentChildIndex = getBinding().flipper.displayedChild

        // Skips the assignment when the page is already shown, avoiding a redundant switch.
        if (currentChildIndex != page) {
            getBinding().flipper.displayedChild = page
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.setFragmentFactory(
            LiveFragmentFactory(
                resources = resources,
                accountGateway = accountGateway,
                executorFactory = executorFactory,
                appTracker = appTracker,
                router = router,
                remoteConfig = remoteConfig,
                promotionService = promotionService,
                liveRoomsService = liveRoomsService,
                clock = clock
            )
        )
        // The factory must be set before super.onCreate, which recreates saved child fragments
        // through it.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().errorBinding.errorView.setOnClickListener(this::onRetryClick)
        getBinding().emptyBinding.emptyView.setCtaClickListener {
            startActivity(router.homeRoutes().homeLanding())
        }

        viewModel.run {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed; load
            // runs again on each new view.
            liveData.observe(viewLifecycleOwner) { onStateChanged(state = it) }
            load()
        }
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showPage(0)
        viewModel.load()
    }

    /**
     * SubState Handlers
     * */
    private fun onStateChanged(state: LiveState) {
        when (state) {
            LiveState.Live -> showPage(3)

            LiveState.Error -> showPage(2)

            LiveState.Content -> showPage(1)
        }
    }

    companion object;
}
