/*
 * Shows a quiz promotion card that loads when its view is created and again on each feed refresh,
 * then redraws on every state from the view model. Success fills and shows the card, while Error
 * and Hidden both collapse it. Tapping the card tracks the tap and opens the promotion's link,
 * either externally or inside this app.
 */
package net.jalvivia.android.discover.promotions.medium.custom.quiz

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.databinding.FragmentQuizBinding
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionState
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionViewModel
import net.jalvivia.android.tracker.AppTracker

class QuizFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentQuizBinding>(FragmentQuizBinding::inflate), FeedsCallback {

    /**
     * Built lazily on first access from the factory supplier, and kept across configuration
     * changes by the fragment's view model store.
     */
    private val viewModel: CustomPromotionViewModel by viewModels { viewModelFactory() }

    override fun refresh() {
        viewModel.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and a
        // recreated view receives the last state again.
        viewModel.liveData.observe(viewLifecycleOwner, ::onState)
        // Loads every time the view is created, in addition to refresh calls from the feed.
        viewModel.get()
    }

    private fun onState(state: CustomPromotionState) {
        when(state) {
            is CustomPromotionState.Success -> showCard(state)
            is CustomPromotionState.Error, is CustomPromotionState.Hidden -> hideCard()
        }
    }

    private fun onPromotionClick(promotion: CustomPromotionState.Success, view: View) {
        val intent = when(val redirection = promotion.redirection) {
            is PromotionRedirection.ExternalLinkTarget -> createViewIntent(redirection.url)
            is PromotionRedirection.InternalLinkTarget -> createInternalIntent(redirection.url)
        }
        // Category may be null and is passed to the tracker unchanged.
        appTracker.trackEvent(promotion.category, "breaker_tap", "breaker_tap")
        startActivity(intent)
    }

    private fun createViewIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Setting the package makes the route resolve only to activities of this app, never to an
     * outside handler.
     */
    private fun createInternalIntent(route: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(route)).apply {
        setPackage(requireContext().packageName)
    }

    private fun hideCard() {
        getBinding().quizCard.visibility = View.GONE
    }

    private fun showCard(promotion: CustomPromotionState.Success) {
        with(getBinding()) {
            quizCard.visibility = View.VISIBLE
            quizTitle.text = promotion.title
            quizSubtitle.text = promotion.subtitle
            quizDescription.text = promotion.description
            quizLive.visibility = if (promotion.isLive) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is set again on each Success, so a tap always uses the latest
            // promotion's data.
            quizCard.setOnClickListener {
                onPromotionClick(promotion, it)
            }
        }
    }
}
