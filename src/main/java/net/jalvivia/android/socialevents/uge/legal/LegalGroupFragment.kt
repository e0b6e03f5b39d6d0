/*
 * Shows the group version of a legal notice. onViewCreated builds the toolbar title, body and a
 * tappable link line from string resources, the brand name and the "social_events" remote config
 * namespace. It then sets retryButton to log a tap event and open a remote-configured URL in a
 * Custom Tab. The source value passed through createArguments chooses the tracking label.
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

class LegalGroupFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val brandResources: BrandResources
) : ViewBindingFragment<FragmentLegalBinding>(FragmentLegalBinding::inflate) {

    companion object {
        fun createArguments(source: String) = bundleOf("SOURCE" to source)
    }

    /**
     * Read lazily, and only inside the click handler, so missing arguments cause an
     * IllegalArgumentException on the first tap rather than when the screen opens.
     */
    private val source by lazy {
        arguments?.getString("SOURCE") ?: throw IllegalArgumentException("source should not be null")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            toolbar.setNavigationOnClickListener { router.attachActivity(requireActivity()) }
            toolbar.title = String.format(getString(R.string.legal_appbar_group), brandResources.name)

            // The brand name is the first format argument and the group name from remote config is
            // the second.
            bodyText.text = String.format(
                getString(R.string.legal_message_group),
                brandResources.name,
                remoteConfig.forNamespace("social_events").getString("uge_group_name")
            )
            // Uses the same legal_mentions_meetup resource as the meetup screen, but fills it with
            // the group FAQ URL and renders it through setLinkText.
            setLinkText(titleText, String.format(getString(R.string.legal_mentions_meetup), remoteConfig.forNamespace("social_events").getString("uge_group_faq_url")))
            // Any source other than "CARD" or "RSVP" still logs the tap, with a null label.
            retryButton.setOnClickListener {
                // Tracking label depends on the screen that opened this fragment
                appTracker.trackEvent(
                    "Social Events", "UGE_Tap", when (source) {
                        "CARD" -> "UGE_2_Continue"
                        "RSVP" -> "UGE_RSVP_Continue2"
                        else -> null
                    }
                )
                // The URL is read from remote config on each tap, not when the view is built.
                CustomTabsIntent.Builder().build()
                    .launchUrl(requireContext(), Uri.parse(remoteConfig.forNamespace("social_events").getString("uge_group_url")))
            }
        }
    }

    fun setLinkText(textView: TextView, text: String) {
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        // Without LinkMovementMethod, the link spans made by fromHtml are drawn but do nothing
        // when tapped.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.isClickable = true
    }
}
