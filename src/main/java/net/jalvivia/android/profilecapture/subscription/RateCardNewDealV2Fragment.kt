/*
 * Shows a rate card with two choices; each logs a tracking event and each ends the flow through
 * navigationListener. Discover records the event, opens a product page, and then closes, while
 * Next closes first and tracks afterwards. Whoever holds the screen must set the lateinit
 * navigationListener before either button is tapped.
 */
package net.jalvivia.android.profilecapture.subscription

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureThirdStepBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

internal class RateCardNewDealV2Fragment(
  private val appTracker: AppTracker,
  private val router: AppRouter
) : ViewBindingFragment<ProfileCaptureThirdStepBinding>(RateCardNewDealV2Inflater.instance),
    NavigableScreen, NavigationListenerHolder {

    /**
     * Uses the same screen name as RateCardOneFragment.
     */
    override val screenName: String = "rate_card1"
    override lateinit var navigationListener: NavigationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().actionButton.setOnClickListener(::onDiscoverClicked)
        getBinding().confirmButton.setOnClickListener(::onNextClicked)
    }

    private fun onDiscoverClicked(view: View) {
      appTracker.trackEvent(
        "ProfileCapture_new_wording",
        "Profilecapture_paywalldisplay1",
        "Discover_cta1"
      )
      // The product route is built with the same fixed arguments as in RateCardOneFragment, and
      // the activity starts before the flow closes.
      startActivity(router.productRoutes().productPage("PASS", "1101"))
      navigationListener.onClose()
    }

    private fun onNextClicked(view: View) {
        navigationListener.onClose()
      // The "ProfileCapture_new_wording" category is what separates these events from
      // RateCardOneFragment's otherwise identical ones.
      appTracker.trackEvent(
        "ProfileCapture_new_wording",
        "Profilecapture_paywalldisplay1",
        "Next_cta1"
      )
    }
}
