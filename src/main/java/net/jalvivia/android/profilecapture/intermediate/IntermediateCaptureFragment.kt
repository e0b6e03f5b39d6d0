/*
 * Shows a screen whose floating action button ends the flow. Once the view is created, a click on
 * the button calls onClose on the navigation listener, which the host must assign first. The
 * screen reports screenTag as its name.
 */
package net.jalvivia.android.profilecapture.intermediate

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFabTextBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder

class IntermediateCaptureFragment :
    ViewBindingFragment<ProfileCaptureFabTextBinding>(ProfileCaptureFabTextBinding::inflate),
    NavigableScreen,
    NavigationListenerHolder {

    /**
     * Must be assigned before the first click; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var navigationListener: NavigationListener

    private val screenTag = "intermediate"

    override val screenName get() = screenTag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().fab.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        navigationListener.onClose()
    }
}
