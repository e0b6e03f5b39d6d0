/*
 * Shows one medium promotion card driven by the ViewModel's state: Success fills and shows the
 * card, while Loading and Error hide it. Data is loaded whenever a view is created and whenever
 * the feed calls refresh. A tap tracks an event and then either opens the videoconferencing layer,
 * whose result triggers the redirection, or redirects at once. The icon animation loops with a
 * fixed pause, pauses and resumes with the fragment, and is released with the view.
 */
package net.jalvivia.android.discover.promotions.medium

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.promotions.PromotionsDrawables
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.databinding.FragmentMediumPromotionBinding
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionState.Error
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionState.Loading
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionState.Success
import net.jalvivia.android.discover.promotions.medium.presentation.MediumPromotionViewModel
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.videoconferencing.VideoconferencingLayer

internal class MediumPromotionFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FragmentMediumPromotionBinding>(FragmentMediumPromotionBinding::inflate),
    FeedsCallback {

    /**
     * Scoped to this fragment's own store, so the ViewModel is not shared with the parent.
     */
    private val viewModel by createViewModelLazy(MediumPromotionViewModel::class, { viewModelStore }, viewModelFactory)

    /**
     * Set only when the shown promotion has a positive picture resource; cleared in onDestroyView.
     */
    private var animator: Animator? = null
    /**
     * Bound to the main looper so delayed restarts run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads the field at run time, so a run after onDestroyView nulled it does nothing.
     */
    private val animationRunnable = Runnable {
        animator?.apply { start() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundleKey = "video-conference-layer"
        // The key must match the request key given to the layer in showPromotion. The result
        // bundle is ignored; the redirection is recomputed from the current state when the result
        // arrives.
        parentFragmentManager.setFragmentResultListener(bundleKey, this) { _, _ ->
            startActivity(createRedirectionIntent())
        }
    }

    override fun onDestroyView() {
        // Listeners are removed first so onAnimationEnd cannot post a new restart after the
        // pending one is removed below.
        animator?.apply {
            removeAllListeners()
            animator = null
        }
        handler.removeCallbacks(animationRunnable)
        super.onDestroyView()
    }

    override fun onPause() {
        animator?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        animator?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Success -> showPromotion(state)
                is Loading, Error -> hidePromotion()
            }
        }
        viewModel.get()
    }

    override fun refresh() {
        viewModel.get()
    }

    private fun showPromotion(promotion: Success) {
        getBinding().run {
            // Views are filled crosswise: title shows the description, detail the title, caption
            // the subtitle.
            title.text = promotion.description
            promotionLive.visibility = if (promotion.isLive) View.VISIBLE else View.GONE
            (promotionLive.compoundDrawablesRelative[0] as? AnimatedVectorDrawable)?.start()
            caption.text = promotion.subtitle
            detail.text = promotion.title
            image.setImageResource(promotion.pictoRes)
            promotionCard.visibility = View.VISIBLE
            // Only a positive resource id gets the looping animation.
            if (promotion.pictoRes > 0) {
                animator = AnimatorInflater.loadAnimator(requireContext(), PromotionsDrawables.promotionsIcon).apply {
                    setTarget(getBinding().image)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // Each finished run schedules the next one 3400 ms later, looping
                            // until the listeners are removed.
                            handler.postDelayed(animationRunnable, 3400)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            }
            promotionCard.setOnClickListener {
                appTracker.trackEvent(promotion.category, "breaker_tap", "breaker_tap")
                // Decided from the latest state at tap time, not from the promotion captured when
                // the card was shown.
                if (hasVideoConference()) {
                    val layer = VideoconferencingLayer().apply {
                        arguments = bundleOf("EXTRA_REQUEST_KEY" to "video-conference-layer")
                    }
                    layer.show(parentFragmentManager, "VideoconferencingLayer")
                } else {
                    startActivity(createRedirectionIntent())
                }
            }
        }

        appTracker.trackScreen("/discover-banner#live")
    }

    private fun hidePromotion() {
        getBinding().promotionCard.visibility = View.GONE
    }

    /**
     * Returns null when the current state is not Success or has no redirection. Internal links
     * stay within this app's package; external links may open in any app.
     */
    private fun createRedirectionIntent(): Intent? =
        (viewModel.liveData.value as? Success)?.redirection?.let { redirection ->
            when (redirection) {
                is PromotionRedirection.InternalLinkTarget -> createPackageIntent(redirection.url)
                is PromotionRedirection.ExternalLinkTarget -> createViewIntent(redirection.url)
            }
        }

    /**
     * False unless the current state is Success with hasLayer set.
     */
    private fun hasVideoConference(): Boolean =
        (viewModel.liveData.value as? Success)?.hasLayer ?: false

    /**
     * Setting the package restricts resolution to activities in this app.
     */
    private fun createPackageIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        `package` = requireContext().packageName
    }

    private fun createViewIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    companion object
}
