/*
 * Shows the meetup version of the legal notice, using the same layout and flow as the group
 * screen. onViewCreated fills the toolbar and body from the brand name, and sets a link line from
 * a remote-configured FAQ URL. retryButton logs a source-dependent tap event, then opens the
 * "uge_meetup_url" config value in a Custom Tab. Callers must create the arguments with
 * createArguments, because the source is read from them.
 */
package net.jalvivia.android.socialevents.uge.legal

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.uge.legal.databinding.FragmentLegalBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class LegalMeetupFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val brandResources: BrandResources
) : ViewBindingFragment<FragmentLegalBinding>(FragmentLegalBinding::inflate) {

    companion object {
        fun createArguments(source: String) = bundleOf("SOURCE" to source)

        /**
         * Private to the companion and reachable from onViewCreated. It parses HTML and enables
         * link tapping on the given view.
         */
        private fun setLinkText(textView: TextView, text: String) {
            textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.isClickable = true
        }
    }

    /**
     * Evaluated only when retryButton is tapped, so a missing "SOURCE" argument throws at that
     * point, not at creation.
     */
    private val source by lazy {
        arguments?.getString("SOURCE") ?: throw IllegalArgumentException("source should not be null")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            toolbar.setNavigationOnClickListener { router.attachActivity(requireActivity()) }
            toolbar.title = String.format(getString(R.string.legal_appbar_meetup), brandResources.name)

            // Unlike the group screen, the body takes only the brand name and reads nothing from
            // remote config.
            bodyText.text = String.format(getString(R.string.legal_message_meetup), brandResources.name)
            // Fills the shared legal_mentions_meetup resource with the meetup FAQ URL from the
            // "social_events" namespace.
            setLinkText(titleText, String.format(getString(R.string.legal_mentions_meetup), remoteConfig.forNamespace("social_events").getString("uge_meetup_faq_url")))
            // With source "CARD" the label is "UGE_1_Continue", with "RSVP" it is
            // "UGE_RSVP_Continue1", and anything else logs a null label.
            retryButton.setOnClickListener {
                // Tracking label depends on the screen that opened this fragment
                appTracker.trackEvent(
                    "Social Events", "UGE_Tap", when (source) {
                        "CARD" -> "UGE_1_Continue"
                        "RSVP" -> "UGE_RSVP_Continue1"
                        else -> null
                    }
                )
                // Reads the URL from remote config at tap time, so it reflects the current config
                // value.
                CustomTabsIntent.Builder().build()
                    .launchUrl(requireContext(), Uri.parse(remoteConfig.forNamespace("social_events").getString("uge_meetup_url")))
            }
        }
    }
}
