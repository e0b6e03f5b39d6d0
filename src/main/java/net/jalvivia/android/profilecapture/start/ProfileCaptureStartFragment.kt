/*
 * Shows the opening profile-capture card, titled with the nickname from the loaded profile passed
 * in the arguments, and ends the flow through the navigation listener when the floating button is
 * tapped. The lateinit navigationListener must be assigned before that tap, or accessing it
 * throws.
 */
package net.jalvivia.android.profilecapture.start

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureCardBinding
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener

class ProfileCaptureStartFragment : ViewBindingFragment<ProfileCaptureCardBinding>(ProfileCaptureStartInflater.instance),
    NavigableScreen {
    override val screenName: String = "start"
    override lateinit var navigationListener: NavigationListener
    /**
     * Read lazily on first use in onViewCreated; requireNotNull throws IllegalArgumentException if
     * the "profile" parcelable argument is missing.
     */
    private val profileArgs by lazy {
        requireNotNull(arguments?.getParcelable<ProfileState.LoadedProfile>("profile"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().titleText.text = getString(R.string.profile_capture_start_title, profileArgs.nickname)

        getBinding().fab.setOnClickListener(::onContinueClicked)
    }

    /**
     * The tap only calls onClose; this screen does not move to a next screen itself.
     */
    private fun onContinueClicked(view: View) {
        navigationListener.onClose()
    }
}
