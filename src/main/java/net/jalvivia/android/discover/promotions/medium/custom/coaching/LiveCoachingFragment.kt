/*
 * Shows the live coaching promotion card from states of a view model. The fragment observes that
 * view model and asks it to load when the view is created and on each feed refresh. A success
 * state fills the texts, plays the optional video inline and wires a card click to a tracked
 * redirect. Error and hidden states hide the card. When the video ends, the play button and then
 * its label fade in, and pausing the fragment pauses playback and clears those fades.
 */
package net.jalvivia.android.discover.promotions.medium.custom.coaching

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.promotions.core.PromotionRedirection
import net.jalvivia.android.discover.promotions.databinding.FragmentLiveCoachingBinding
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionState
import net.jalvivia.android.discover.promotions.medium.custom.presentation.CustomPromotionViewModel
import net.jalvivia.android.tracker.AppTracker

class LiveCoachingFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentLiveCoachingBinding>(FragmentLiveCoachingBinding::inflate), FeedsCallback {

    /**
     * Created lazily on first access through the supplied factory producer.
     */
    private val viewModel: CustomPromotionViewModel by viewModels(factoryProducer = viewModelFactory)

    override fun refresh() {
        viewModel.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, and a recreated
        // view registers a fresh observer.
        viewModel.liveData.observe(viewLifecycleOwner) { state -> handleState(state) }
        viewModel.get()
    }

    private fun handleState(state: CustomPromotionState) {
        when (state) {
            is CustomPromotionState.Success -> showPromotion(state)
            is CustomPromotionState.Error, CustomPromotionState.Hidden -> hideCard()
        }
    }

    override fun onPause() {
        getBinding().liveCoachingVideo.pause()

        getBinding().liveCoachingPlay.clearAnimation()
        getBinding().liveCoachingPlayText.clearAnimation()

        super.onPause()
    }

    private fun hideCard() {
        getBinding().liveCoachingCard.isVisible = false
    }

    private fun showPromotion(promotion: CustomPromotionState.Success) {
        getBinding().liveCoachingCard.isVisible = true

        with(getBinding()) {
            liveCoachingTitle.text = promotion.title
            liveCoachingSubtitle.text = promotion.subtitle
            liveCoachingDescription.text = promotion.description

            val videoUrl = promotion.videoUrl
            if (videoUrl != null) {
                liveCoachingLayout.isVisible = true
                // Invisible rather than gone keeps the button and label laid out, so they can
                // later fade in over the video without shifting anything.
                liveCoachingPlay.isInvisible = true
                liveCoachingPlayText.isInvisible = true

                // Set before the path and start, so the fade-in runs when this playback ends.
                liveCoachingVideo.setOnCompletionListener { onVideoCompleted(binding = this, videoPlayer = it) }
                liveCoachingVideo.setVideoPath(videoUrl)
                liveCoachingVideo.start()
            } else {
                if (liveCoachingVideo.isPlaying) {
                    liveCoachingVideo.stopPlayback()
                }
                // Invisible, not gone, so the video area keeps its space while only text is shown.
                liveCoachingLayout.isInvisible = true
            }

            // Set again on every success, so a click uses the latest promotion's redirection.
            liveCoachingCard.setOnClickListener { onPromotionClicked(promotion, it) }
        }
    }

    private fun onPromotionClicked(promotion: CustomPromotionState.Success, view: View) {
        val intent = when (val redirection = promotion.redirection) {
            is PromotionRedirection.ExternalLinkTarget -> createViewIntent(redirection.url)
            is PromotionRedirection.InternalLinkTarget -> createPackageIntent(redirection.url)
        }

        appTracker.trackEvent(promotion.category, "breaker_tap", "breaker_tap")
        startActivity(intent)
    }

    private fun createViewIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    private fun createPackageIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Restricting the intent to this app's package makes internal links resolve only to
            // this app's own activities.
            setPackage(requireContext().packageName)
        }

    // Fades in the play button, then its label, once the video has finished.
    private fun onVideoCompleted(binding: FragmentLiveCoachingBinding, videoPlayer: MediaPlayer) = with(binding) {
        liveCoachingPlay.startAnimation(createFadeIn())
        liveCoachingPlayText.startAnimation(createFadeIn(startOffset = ANIMATION_DURATION))

        liveCoachingPlay.isVisible = true
        liveCoachingPlayText.isVisible = true
    }

    /**
     * Fades from transparent to opaque over 600 ms, and fillAfter keeps the final alpha. The
     * label's offset of ANIMATION_DURATION runs it from 600 to 1200 ms, right after the button's
     * fade ends.
     */
    private fun createFadeIn(startOffset: Long = 0) =
        AlphaAnimation(0f, ANIMATION_END_VALUE).apply {
            duration = ANIMATION_DURATION
            this.startOffset = startOffset
            fillAfter = true
        }

    private companion object {
        const val ANIMATION_DURATION = 600L
        const val ANIMATION_END_VALUE = 1f
    }
}
