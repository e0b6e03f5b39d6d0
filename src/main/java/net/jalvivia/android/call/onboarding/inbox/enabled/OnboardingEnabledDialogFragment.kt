/*
 * Shows a full-screen, two-step call onboarding dialog built from the OnboardingEnabledViewData
 * passed through newInstance. A view flipper holds an advice step (child 0) and a safety step
 * (child 1). Audio-only calls open straight on the safety step and video calls on the advice step.
 * The next button moves from advice to safety; on the safety step it dismisses the dialog and asks
 * the parent fragment to start the call intent for a result. Every display, close and CTA click is
 * tracked under the view data's tracking category.
 */
package net.jalvivia.android.call.onboarding.inbox.enabled

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import net.jalvivia.android.call.onboarding.R
import net.jalvivia.android.call.onboarding.databinding.OnboardingFlipperBinding
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.utils.ui.EmbeddedWebViewActivity

internal class OnboardingEnabledDialogFragment :
    ViewBindingDialogFragment<OnboardingFlipperBinding>(OnboardingFlipperBinding::inflate) {

    /**
     * Set in onCreate from DependencyRegistry, so reading it before then throws.
     */
    lateinit var appTracker: AppTracker

    private val viewData: OnboardingEnabledViewData by lazy {
        // Read once, on first access. An instance not made by newInstance has no arguments and
        // fails here with IllegalArgumentException.
        arguments?.getParcelable(VIEW_DATA) ?: throw IllegalArgumentException("viewData is missing")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.CallOnboardingDialog)
        appTracker = DependencyRegistry.get(AppTracker::class.java)
    }

    override fun onResume() {
        // Let the dialog fill the whole screen
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what makes the window apply the new size.
            dialog?.window?.attributes = this
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().backButton.setOnClickListener { onCloseClick(it) }

        // Audio-only calls skip the advice step. Video calls start on it and reach the safety step
        // through the next button.
        if (viewData.isAudioOnly) {
            getBinding().listStep.arrowIcon.setImageResource(AUDIO_CALL_DRAWABLE)
            showSafetyOnboarding()
        } else {
            getBinding().listStep.arrowIcon.setImageResource(VIDEO_CALL_DRAWABLE)
            showAdviceOnboarding()
        }

        getBinding().listStep.labelText.text = viewData.stayYourselfText
        getBinding().scrollStep.descriptionText.text = viewData.endText
        getBinding().scrollStep.titleText.text = viewData.titleSafetyPopinText

        // The OR keeps the button's existing paint flags and only adds the underline.
        getBinding().scrollStep.actionButton.paintFlags = getBinding().scrollStep.actionButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().scrollStep.actionButton.setOnClickListener { onLearnMoreClick(it) }
        getBinding().nextButton.setOnClickListener { onCtaClick(it) }
    }

    private fun onCloseClick(view: View) {
        // Child 0 is the advice step, child 1 the safety step
        val trackingEvent = when (getBinding().flipper.displayedChild) {
            0 -> "click_x_advice_onboarding"
            1 -> "click_x_safety_onboarding"
            else -> null
        }
        // Any other displayed child gives a null event name.
        appTracker.trackEvent(viewData.trackingEventCategory, trackingEvent)
        dismiss()
    }

    private fun onLearnMoreClick(view: View) {
        startActivity(
            EmbeddedWebViewActivity.createIntent(
                requireContext(),
                resources.getString(R.string.call_onboarding_safety_title),
                viewData.safetyUrl
            )
        )
    }

    private fun onCtaClick(view: View) {
        // A click on child 0 moves to the safety step and a click on child 1 ends the flow. A
        // click on any other child is ignored.
        when (getBinding().flipper.displayedChild) {
            0 -> {
                appTracker.trackEvent(viewData.trackingEventCategory, "click_cta_advice_onboarding")
                showSafetyOnboarding()
            }
            1 -> {
                appTracker.trackEvent(viewData.trackingEventCategory, "click_cta_safety_onboarding")
                dismiss()
                // The result goes to the parent fragment under viewData.requestCode. Without a
                // parent fragment, nothing is launched.
                parentFragment?.startActivityForResult(viewData.intentForLaunchCall, viewData.requestCode)
            }
        }
    }

    private fun showSafetyOnboarding() {
        appTracker.trackEvent(viewData.trackingEventCategory, "display_safety_onboarding")
        getBinding().nextButton.text = getString(R.string.call_onboarding_safety_cta)
        getBinding().flipper.displayedChild = 1
    }

    private fun showAdviceOnboarding() {
        appTracker.trackEvent(viewData.trackingEventCategory, "display_advice_onboarding")
        getBinding().flipper.displayedChild = 0
    }

    companion object Factory {
        private const val VIEW_DATA = "VIEW_DATA"
        private val VIDEO_CALL_DRAWABLE = R.drawable.call_onboarding_advice
        private val AUDIO_CALL_DRAWABLE = R.drawable.call_onboarding_background

        /**
         * The view data is stored in the arguments bundle so that viewData can read it back.
         */
        fun newInstance(viewData: OnboardingEnabledViewData) = OnboardingEnabledDialogFragment().apply {
            arguments = bundleOf(
                VIEW_DATA to viewData
            )
        }
    }
}
