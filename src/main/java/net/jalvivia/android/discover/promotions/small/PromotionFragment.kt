/*
 * Shows a small promotion banner and collapses it when there is nothing to show. The view model's
 * state LiveData drives the view: onViewCreated subscribes and loads, and refresh from the feeds
 * callback loads again. A loaded state fills title and subtitle, records a screen view, and sets a
 * click handler. The handler builds an intent for the redirection, logs a tap with the promotion
 * id, then starts the activity.
 */
package net.jalvivia.android.discover.promotions.small

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.databinding.FragmentSmallPromotionBinding
import net.jalvivia.android.discover.promotions.small.presentation.PromotionState
import net.jalvivia.android.discover.promotions.small.presentation.SmallPromotionViewModel
import net.jalvivia.android.tracker.AppTracker

class PromotionFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentSmallPromotionBinding>(FragmentSmallPromotionBinding::inflate),
    FeedsCallback {

    private val viewModel: SmallPromotionViewModel by viewModels(factoryProducer = viewModelFactory)

    private fun createViewIntent(promotionUrl: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(promotionUrl))

    /**
     * setPackage limits resolution to activities of this app, so internal deep links open here
     * rather than in another app.
     */
    private fun createPackageIntent(promotionUrl: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(promotionUrl))
            .setPackage(requireContext().packageName)

    private fun hidePromotion() {
        getBinding().promotionLayout.visibility = View.GONE
    }

    private fun showPromotion(promotion: PromotionState.Loaded) = with(getBinding()) {
        promotionLayout.visibility = View.VISIBLE
        smallPromotion.apply {
            title = promotion.title
            subtitle = promotion.subtitle
            setOnClickListener { onBannerClick(promotion, it) }
        }
        // Runs on every Loaded emission, so each reload that yields a promotion records another
        // screen view.
        appTracker.trackScreen("/discover-banner#teasing")
    }

    private fun onStateChanged(state: PromotionState) {
        when (state) {
            // Hidden and Empty are handled alike; GONE also removes the layout's space from the
            // parent.
            PromotionState.Hidden, is PromotionState.Empty -> hidePromotion()
            is PromotionState.Loaded -> showPromotion(state)
        }
    }

    private fun onBannerClick(promotion: PromotionState.Loaded, view: View) {

        val intent = when (val redirection = promotion.redirection) {
            is PromotionRedirection.ExternalLinkTarget -> createViewIntent(redirection.url)
            is PromotionRedirection.InternalLinkTarget -> createPackageIntent(redirection.url)
        }

        appTracker.trackEvent(
            label = promotion.id,
            action = "breaker_tap",
            category = "breaker_tap",
        )

        startActivity(intent)
    }

    override fun refresh() {
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle, so getBinding
        // in the handlers runs only while the view exists.
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        viewModel.load()
    }
}
