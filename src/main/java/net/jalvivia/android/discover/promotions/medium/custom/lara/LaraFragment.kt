/*
 * Shows one promotion card that the view model fills in, and cycles its inner layout through three
 * constraint sets on a main-thread timer. onViewCreated observes the view model's LiveData and
 * asks for a promotion. Each Success state fills the card and restarts the timer, while Hidden or
 * Error hides the card and stops the timer. The timer runnable calls animate, which applies the
 * layout for the current AnimationState, advances the state and posts itself again, so
 * animationState is the only memory kept between steps. Tapping the card tracks an event and opens
 * the promotion's link.
 */
package net.jalvivia.android.discover.promotions.medium.custom.lara

import com.google.android.material.shape.CornerFamily
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.promotions.PromotionLayouts
import net.jalvivia.android.discover.promotions.PromotionsDimens
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.databinding.FragmentLaraBinding
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionState
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionViewModel
import net.jalvivia.android.tracker.AppTracker

/**
 * Dependencies come through the constructor, so the fragment must be created by a fragment factory
 * that can supply them again when the system recreates it.
 */
class LaraFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentLaraBinding>(FragmentLaraBinding::inflate), FeedsCallback {

    /**
     * The step the next animate call will apply; it is not reset when a new promotion arrives, so
     * the cycle continues from where it was.
     */
    private var animationState = AnimationState.start

    /**
     * Posts to the main looper because animate changes views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared runnable instance lets a single removeCallbacks call cancel whatever step is
     * pending.
     */
    private val animationRunnable = Runnable {
        animate()
    }

    /**
     * Lazy so resources are read on first use in animate, after the fragment is attached; the
     * middle step sets this radius and the end step keeps it because it sets none.
     */
    private val middleRadius by lazy { resources.getDimension(PromotionsDimens.promotionsMargin) }
    private val startRadius by lazy { resources.getDimension(PromotionsDimens.promotionsPadding) }

    /**
     * Each ConstraintSet is cloned once from its layout resource and reused on every cycle; lazy
     * because context exists only once the fragment is attached.
     */
    private val endConstraints by lazy { ConstraintSet().apply { clone(context, PromotionLayouts.laraEnd) } }
    private val startConstraints by lazy { ConstraintSet().apply { clone(context, PromotionLayouts.laraStart) } }
    private val middleConstraints by lazy { ConstraintSet().apply { clone(context, PromotionLayouts.laraMiddle) } }

    /**
     * Scoped to this fragment itself and built by the factory lambda passed to the constructor.
     */
    private val viewModel: CustomPromotionViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = viewModelFactory
    )

    private fun scheduleAnimation() {
        // The delay reads the state animate has already advanced, so the middle layout holds
        // longest. Traced from a new card at 0 s: start layout at 2 s, middle at 4 s, end at 12 s,
        // start again at 14 s.
        val delay = if (animationState != AnimationState.end) 2000L else 8000L
        handler.postDelayed(animationRunnable, delay)
    }

    private fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    private fun createPackageIntent(url: String): Intent {
        // Limiting the intent to this app's package means only this app's own activities can
        // handle the internal URL.
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(requireContext().packageName)
        }
    }

    private fun hideCard() {
        getBinding().laraCard.visibility = View.GONE
        // Also cancels the pending step so a hidden card stops animating.
        handler.removeCallbacks(animationRunnable)
    }

    // Cycles the promotion card through its start, middle and end layouts
    private fun animate() {
        // Must run before the constraint changes below so that they are animated instead of
        // jumping into place.
        TransitionManager.beginDelayedTransition(getBinding().includedPromotion.root)

        when (animationState) {
            AnimationState.start -> {
                // The inner animation plays from the start step and is paused again at the end
                // step.
                getBinding().includedPromotion.animation.playAnimation()
                startConstraints.applyTo(getBinding().includedPromotion.root)

                getBinding().includedPromotion.promotionCard.shapeAppearanceModel = getBinding().includedPromotion.promotionCard.shapeAppearanceModel.toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, startRadius)
                    .build()
                animationState = AnimationState.middle
            }
            AnimationState.middle -> {
                middleConstraints.applyTo(getBinding().includedPromotion.root)
                getBinding().includedPromotion.promotionCard.shapeAppearanceModel = getBinding().includedPromotion.promotionCard.shapeAppearanceModel.toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, middleRadius)
                    .build()
                animationState = AnimationState.end
            }
            AnimationState.end -> {
                endConstraints.applyTo(getBinding().includedPromotion.root)
                getBinding().includedPromotion.animation.pauseAnimation()
                animationState = AnimationState.start
            }
        }

        scheduleAnimation()
    }

    private fun onBreakerClicked(promotion: CustomPromotionState.Success, view: View) {
        val promotionRedirection = promotion.redirection
        // The redirection kind decides only where the intent resolves: external links go to any
        // app that views the URL, internal ones to this app.
        val intent = when (promotionRedirection) {
            is PromotionRedirection.ExternalLinkTarget -> {
                createViewIntent(promotionRedirection.url)
            }
            is PromotionRedirection.InternalLinkTarget -> {
                createPackageIntent(promotionRedirection.url)
            }
        }

        // The tap is tracked under the promotion's category before the activity starts.
        appTracker.trackEvent(promotion.category, "breaker_tap", "breaker_tap")
        startActivity(intent)
    }

    private fun showPromotion(promotion: CustomPromotionState.Success) {
        getBinding().laraCard.visibility = View.VISIBLE
        getBinding().subtitle.text = promotion.subtitle
        // The live badge appears only when isLive is true.
        getBinding().laraLive.visibility = if (promotion.isLive) View.VISIBLE else View.GONE
        // The listener captures this promotion, so a later Success replaces it with the new one.
        getBinding().laraCard.setOnClickListener { v -> onBreakerClicked(promotion, v) }
        // Removing first keeps a single pending step when Success arrives again, so two timer
        // chains never run at once.
        handler.removeCallbacks(animationRunnable)
        scheduleAnimation()
    }

    private fun onPresentationChanged(newState: CustomPromotionState) {
        when (newState) {
            is CustomPromotionState.Success -> showPromotion(newState)
            // Hidden and Error are handled alike: the card is hidden and the timer stopped.
            CustomPromotionState.Hidden,
            is CustomPromotionState.Error -> hideCard()
        }
    }

    override fun refresh() {
        // Asks the view model again; the result arrives through the observer set in onViewCreated.
        viewModel.get()
    }

    override fun onDestroyView() {
        // Cancels the pending step so animate never runs against a destroyed view binding.
        handler.removeCallbacks(animationRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so
        // onPresentationChanged runs only while the view exists.
        viewModel.liveData.observe(viewLifecycleOwner, ::onPresentationChanged)
        viewModel.get()
    }

    companion object
}
