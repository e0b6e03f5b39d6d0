/*
 * Fragment that presents user-generated events. onViewCreated fills the toolbar, texts and buttons
 * with strings formatted with BrandResources.name, and wires taps to router navigation, tracked
 * Custom Tab links and discovery screens. URLs are read from RemoteConfig when they are used.
 * Because dependencies come through the constructor, the host needs a FragmentFactory that can
 * supply them when the system recreates the fragment.
 */
package net.jalvivia.android.socialevents.uge.detail

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.text.HtmlCompat
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.uge.detail.databinding.FragmentUserGeneratedEventsBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class UgeDetailFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val brandResources: BrandResources,
    private val remoteConfig: RemoteConfig
) : ViewBindingFragment<FragmentUserGeneratedEventsBinding>(FragmentUserGeneratedEventsBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            toolbar.setNavigationOnClickListener(::onNavigationClicked)
            toolbar.title = String.format(getString(R.string.uge_appbar), brandResources.name)
            descriptionText.text = String.format(getString(R.string.uge_title), brandResources.name)
            dateText.text = String.format(getString(R.string.uge_group_title), brandResources.name)
            titleText.text = String.format(getString(R.string.uge_group_message), brandResources.name)
            // The format takes three arguments in order: the brand name, the general privacy link
            // and the meetup privacy URL. setHtmlText renders the result as HTML.
            subtitleText.setHtmlText(
                String.format(
                    getString(R.string.uge_group_message_extra),
                    brandResources.name,
                    remoteConfig.forNamespace("link").getString("privacy"),
                    remoteConfig.forNamespace("social_events").getString("uge_meetup_privacy_url")
                )
            )
            primaryButton.text = String.format(getString(R.string.uge_group_button), brandResources.name)
            // Cancel opens the meetup URL (CTA1) and primary opens the group URL (CTA2). Secondary
            // and confirm start the discovery profile and filter screens.
            cancelButton.setOnClickListener(::onRsvpClicked)
            primaryButton.setOnClickListener(::onGroupRsvpClicked)
            secondaryButton.setOnClickListener(::onFirstCardClicked)
            confirmButton.setOnClickListener(::onSecondCardClicked)
        }
    }

    private fun onNavigationClicked(view: View) {
        // Back navigation passes the hosting activity to the router instead of popping a back
        // stack.
        router.attachActivity(requireActivity())
    }

    private fun onRsvpClicked(view: View) {
        appTracker.trackEvent("Social Events", "UGE_Tap", "UGE_RSVP_CTA1")
        // Tracking runs before the launch, so the tap is recorded even if opening the URL fails.
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(
                requireContext(),
                Uri.parse(remoteConfig.forNamespace("social_events").getString("uge_meetup_url"))
            )
    }

    private fun onGroupRsvpClicked(view: View) {
        appTracker.trackEvent("Social Events", "UGE_Tap", "UGE_RSVP_CTA2")
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(
                requireContext(),
                Uri.parse(remoteConfig.forNamespace("social_events").getString("uge_group_url"))
            )
    }

    private fun onFirstCardClicked(view: View) {
        // Both card handlers pass the same "CARD" argument and start the Intent that the route
        // returns.
        startActivity(router.discoveryRoutes().discoveryProfile("CARD"))
    }

    private fun onSecondCardClicked(view: View) {
        startActivity(router.discoveryRoutes().discoveryFilter("CARD"))
    }

    /**
     * LinkMovementMethod makes anchor spans react to taps. CSS color option lets inline colors in
     * the string apply.
     */
    fun TextView.setHtmlText(text: String) {
        this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        movementMethod = LinkMovementMethod.getInstance()
        isClickable = true
    }
}
