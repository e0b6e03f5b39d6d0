/*
 * Lists large promotions and opens their targets when one is tapped. When the view is created, it
 * installs the adapter, observes the view model's state for the view's lifetime and requests a
 * load. A success state replaces the list and an error state empties it. Taps are tracked and then
 * launched as view intents, and a refresh from the feeds host repeats the same load request.
 */
package net.jalvivia.android.discover.promotions.large

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.databinding.FragmentLargePromotionBinding
import net.jalvivia.android.discover.promotions.large.presentation.LargePromotionViewData
import net.jalvivia.android.discover.promotions.large.presentation.LargePromotionViewModel
import net.jalvivia.android.discover.promotions.large.presentation.PromotionState
import net.jalvivia.android.tracker.AppTracker

class LargePromotionFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentLargePromotionBinding>(FragmentLargePromotionBinding::inflate),
    FeedsCallback {

    /**
     * The view model is created lazily on first access through the supplied factory lambda and is
     * scoped to this fragment, so it outlives the fragment's view being recreated.
     */
    private val viewModel: LargePromotionViewModel by viewModels { viewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be set before observing, because showPromotions and clearPromotions
        // cast getBinding().list.adapter.
        setupAdapter()

        // Observing through viewLifecycleOwner removes the observer when the view is destroyed,
        // even if the fragment itself stays alive.
        viewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is PromotionState.Success -> showPromotions(it.promotions)
                is PromotionState.ErrorState -> clearPromotions()
            }
        }

        viewModel.get()
    }

    private fun setupAdapter() {
        getBinding().list.adapter = LargePromotionAdapter(::onPromotionClick)
    }

    private fun onPromotionClick(promotion: LargePromotionViewData) {
        // External targets open in any app that handles the URI, while internal ones are limited
        // to this app's own package.
        val intent = when (val redirection = promotion.redirection) {
            is PromotionRedirection.ExternalLinkTarget -> buildUrlIntent(redirection.url)
            is PromotionRedirection.InternalLinkTarget -> buildPackageIntent(redirection.url)
        }
        // Tracking runs before startActivity, so the tap is recorded even if the launch then
        // fails.
        appTracker.trackEvent(promotion.category, "breaker_tap", "breaker_tap")
        startActivity(intent)
    }

    private fun buildUrlIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    private fun buildPackageIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(requireContext().packageName)
        }
    }

    private fun showPromotions(promotions: List<LargePromotionViewData>) {
        (getBinding().list.adapter as LargePromotionAdapter).submitList(promotions)
    }

    private fun clearPromotions() {
        (getBinding().list.adapter as LargePromotionAdapter).submitList(emptyList())
    }

    /**
     * The feeds host calls this method, and it reloads by repeating the load request made when the
     * view was created.
     */
    override fun refresh() {
        viewModel.get()
    }
}
