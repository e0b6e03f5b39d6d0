/*
 * Shows a screen whose button ends the flow. Once the view is created, a click on the binding's
 * button calls onClose on the navigation listener, which the host must assign before any click.
 * The screen reports screenTag as its name.
 */
package net.jalvivia.android.profilecapture.mock

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureButtonBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder

class MockCaptureFragment :
    ViewBindingFragment<ProfileCaptureButtonBinding>(ProfileCaptureButtonBinding::inflate),
    NavigableScreen,
    NavigationListenerHolder {

    /**
     * Must be assigned before the first click; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var navigationListener: NavigationListener

    private val screenTag = ""

    override val screenName get() = screenTag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().button.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        navigationListener.onClose()
    }
}
