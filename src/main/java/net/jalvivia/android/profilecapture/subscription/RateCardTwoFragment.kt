/*
 * Shows the second rate card in a footer layout whose text includes the brand name. Its Discover
 * and Next actions both log paywall display 2 events and close the flow. Discover opens a product
 * page with its own product arguments before closing; Next closes before tracking. The lateinit
 * navigationListener must be set before any tap.
 */
package net.jalvivia.android.profilecapture.subscription

import android.os.Bundle
import android.view.View
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFooterBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

internal class RateCardTwoFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val brandResources: BrandResources
) : ViewBindingFragment<ProfileCaptureFooterBinding>(RateCardTwoInflater.instance),
    NavigableScreen, NavigationListenerHolder {

    override val screenName: String = "rate_card2"
    override lateinit var navigationListener: NavigationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title resource is used as a format string: String.format puts brandResources.name
        // into its placeholder, using the default locale.
        getBinding().footerText.text = String.format(getString(R.string.profile_capture_pass_title), brandResources.name)

        getBinding().footerSecondaryButton.setOnClickListener(::onDiscoverClicked)
        getBinding().footerPrimaryButton.setOnClickListener(::onNextClicked)
    }

    private fun onDiscoverClicked(view: View) {
        appTracker.trackEvent(
                "ProfileCapture",
                "Profilecapture_paywalldisplay2",
                "Discover_cta2"
        )
        // The second argument differs from the first rate card's, so each card links to its own
        // product page.
        startActivity(router.productRoutes().productPage("PASS", "1102"))
        navigationListener.onClose()
    }

    private fun onNextClicked(view: View) {
        // As in RateCardOneFragment, Next closes first and then tracks, here with the labels
        // ending in 2.
        navigationListener.onClose()
        appTracker.trackEvent(
                "ProfileCapture",
                "Profilecapture_paywalldisplay2",
                "Next_cta2"
        )
    }
}
