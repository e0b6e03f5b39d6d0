/*
 * Shows a non-cancelable onboarding pop-up for a room. It displays rules text with the terms and
 * community-guidelines links taken from remote config, then lets the user start or leave.
 * RemoteConfig and AppTracker come from DependencyRegistry in onAttach, ahead of their use in
 * onViewCreated. The room title from newInstance's arguments is the label of every tracked event.
 * Each button tracks its tap, dismisses the dialog and then notifies OnboardingListener.
 */
package net.jalvivia.android.video.room.onboarding

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.live.video.room.onboarding.OnboardingStringIds
import net.jalvivia.android.live.video.room.onboarding.OnboardingStyleIds
import net.jalvivia.android.live.video.room.onboarding.databinding.VideoRoomOnboardingLayerDialogBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class OnboardingDialog :
    ViewBindingDialogFragment<VideoRoomOnboardingLayerDialogBinding>(
        VideoRoomOnboardingLayerDialogBinding::inflate
    ) {

    companion object {
        private const val ROOM_TITLE_ARG_KEY = "room_title_arg_key"

        fun newInstance(
            roomTitle: String
        ): OnboardingDialog = OnboardingDialog().apply {
            arguments = bundleOf(
                ROOM_TITLE_ARG_KEY to roomTitle,
            )
        }
    }

    /**
     * Throws IllegalArgumentException on first access if newInstance was bypassed and the title is
     * absent.
     */
    private val roomTitle: String by lazy {
        requireNotNull(
            arguments?.getString(ROOM_TITLE_ARG_KEY),
            { "roomTitle is missing" },
        )
    }

    /**
     * Nullable; without a listener the buttons only dismiss the dialog.
     */
    var listener: OnboardingListener? = null

    private lateinit var remoteConfig: RemoteConfig
    private lateinit var appTracker: AppTracker

    /**
     * The dialog is dismissed before the listener is told, so the callback runs while the dialog
     * is already closing.
     */
    private fun onStartClick(view: View) {
        appTracker.trackEvent("AudioRoom", "AudioRoom_PopinOnboardingCtaStart_Tap", roomTitle)
        dismiss()
        listener?.onCtaConfirmed()
    }

    private fun onLeaveClick(view: View) {
        appTracker.trackEvent("AudioRoom", "AudioRoom_PopinOnboardingCtaLeave_Tap", roomTitle)
        dismiss()
        listener?.onLeave()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyRegistry.apply {
            remoteConfig = get(RemoteConfig::class.java)
            appTracker = get(AppTracker::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, OnboardingStyleIds.layerDialogTheme)
    }

    /**
     * The context is wrapped in videoRoomDialogTheme, and the theme set in onCreate is passed to
     * the Dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ContextThemeWrapper(requireContext(), OnboardingStyleIds.videoRoomDialogTheme)
            .run { Dialog(this, this@OnboardingDialog.theme) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // only way out.
        isCancelable = false

        appTracker.trackEvent("AudioRoom", "AudioRoom_PopinOnboarding_Display", roomTitle)

        getBinding().titleView.apply {
            // rulesText is a format string; its two arguments are the terms and community
            // guidelines links from remote config, and the result is rendered as HTML.
            text = HtmlCompat.fromHtml(
                String.format(
                    getString(OnboardingStringIds.rulesText),
                    remoteConfig.forNamespace("link").getString("terms"),
                    remoteConfig.forNamespace("link").getString("community_guidelines")
                ),
                HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
            )
            // Without this, the links produced by fromHtml would show but not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // skipButton is wired to the start action.
        getBinding().skipButton.setOnClickListener(::onStartClick)

        // nextButton is wired to the leave action.
        getBinding().nextButton.setOnClickListener(::onLeaveClick)
    }
}
