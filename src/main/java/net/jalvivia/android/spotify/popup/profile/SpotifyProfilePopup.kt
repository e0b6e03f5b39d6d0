/*
 * Shows a dialog that sends the user to profile editing. When the view is created, it records the
 * hosting activity's intent through the tracker. The close button only dismisses. The primary
 * button logs a click event, starts the profile-edit route and dismisses. The tracker is obtained
 * in onAttach, so it exists before onViewCreated or either listener uses it.
 */
package net.jalvivia.android.spotify.popup.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.popup.CloseButtonListener
import net.jalvivia.android.popup.PrimaryButtonListener
import net.jalvivia.android.popup.showDialogFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.SpotifyStyles
import net.jalvivia.android.spotify.databinding.SpotifyDialogBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink

/**
 * Dialog promoting the Spotify integration; its primary button opens the profile edition.
 */
class SpotifyProfilePopup : ViewBindingDialogFragment<SpotifyDialogBinding>(SpotifyDialogBinding::inflate) {

    private lateinit var tracker: AppTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // lateinit field, so this must run before onViewCreated and the button listeners touch the
        // tracker. Otherwise they throw UninitializedPropertyAccessException.
        tracker = DependencyRegistry.get(AppTracker::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set in onCreate, before the dialog is built, or the theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, SpotifyStyles.DialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment has no activity, no deep link is recorded.
        activity?.let { tracker.trackDeepLink(it.activityIntent, APP_NAME) }

        getBinding().dialog.setCloseButtonListener(object : CloseButtonListener {
            override fun onClick() {
                dismiss()
            }
        })

        getBinding().dialog.setPrimaryButtonListener(object : PrimaryButtonListener {
            override fun onClick() {
                tracker.trackEvent("Layer", "Click", APP_NAME)
                // If context is null, no activity is started, but the dialog is still dismissed on
                // the next line.
                context?.startActivity(DependencyRegistry.get(AppRouter::class.java).editProfileRoutes().editProfile(false))
                dismiss()
            }
        })
    }

    companion object {
        private const val APP_NAME = "spotify"

        fun show(fragmentManager: FragmentManager, tag: String) {
            // Each call creates a new popup and hands it to showDialogFragment with the caller's
            // tag.
            SpotifyProfilePopup().showDialogFragment(fragmentManager, tag)
        }
    }
}
