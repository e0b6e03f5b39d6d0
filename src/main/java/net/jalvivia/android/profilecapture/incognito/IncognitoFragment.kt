/*
 * Offers a choice to turn incognito mode on now or later. It records each tap with the tracker and
 * passes the choice to the view model. Navigation to close or complete follows the view model's
 * state. The last choice is kept in a field so it can be sent again when the screen is destroyed.
 */
package net.jalvivia.android.profilecapture.incognito

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.incognito.free.FreeIncognitoState
import net.jalvivia.android.incognito.free.FreeIncognitoViewModel
import net.jalvivia.android.profilecapture.databinding.FreeIncognitoChoicesBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.tracker.AppTracker

internal class IncognitoFragment(
    private val brandResources: BrandResources,
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<FreeIncognitoChoicesBinding>(FreeIncognitoChoicesBinding::inflate), NavigableScreen, NavigationListenerHolder {

    override lateinit var navigationListener: NavigationListener

    private val incognitoViewModel by viewModels<FreeIncognitoViewModel>(factoryProducer = viewModelFactory)

    override val screenName = "free_incognito"

    /**
     * Null until the user taps a choice; it then holds the value last chosen.
     */
    private var activated: Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().choicesView.setBrandName(brandResources.name)

        // Only the Closed and Completed states cause navigation; any other state is ignored.
        incognitoViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == FreeIncognitoState.Closed) {
                navigationListener.onClose()
            } else if (state == FreeIncognitoState.Completed) {
                navigationListener.onComplete()
            }
        }

        getBinding().choicesView.activateChoice.setOnClickListener {
            // Event category, action and label record which button was tapped.
            appTracker.trackEvent("profile_capture_free_incognito", "incognito_tap", "Activate")
            applyChoice(true)
        }

        getBinding().choicesView.deactivateIncognito.setOnClickListener {
            appTracker.trackEvent("profile_capture_free_incognito", "incognito_tap", "Later")
            applyChoice(false)
        }
    }

    /**
     * Stores the choice, navigates back, then sends it to the view model, in that order.
     */
    private fun applyChoice(value: Boolean) {
        activated = value
        navigationListener.onBack()
        incognitoViewModel.choose(value)
    }

    override fun onScreenDestroyed() {
        // Sends the stored choice again only if the user made one; with no tap, nothing is sent.
        activated?.let {
            incognitoViewModel.choose(it)
        }
    }
}
