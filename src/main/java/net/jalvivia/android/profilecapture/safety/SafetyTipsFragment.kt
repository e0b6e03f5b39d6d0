/*
 * Shows safety tips for a loaded profile. It picks the male or default copy from the profile's
 * isMan flag, then fills a description template with a remotely configured link and the brand name
 * and renders it as clickable HTML. The profile comes from the fragment arguments under "profile",
 * as built by NavigableScreen.createArgs. The host must set navigationListener before the primary
 * button is tapped, because that tap closes the screen.
 */
package net.jalvivia.android.profilecapture.safety

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.FragmentSafetyTipsBinding
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState.LoadedProfile
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.remoteconfig.RemoteConfig

class SafetyTipsFragment(
    private val brandResources: BrandResources,
    private val remoteConfig: RemoteConfig
) : ViewBindingFragment<FragmentSafetyTipsBinding>(
    FragmentSafetyTipsBinding::inflate
),
    NavigableScreen {

    override val screenName: String = "safety_tips"

    /**
     * This is lazy, so the arguments are first read in onViewCreated, and a missing profile throws
     * IllegalArgumentException there.
     */
    private val profileArgs by lazy { requireNotNull(arguments?.getParcelable<LoadedProfile>("profile")) }

    override lateinit var navigationListener: NavigationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (profileArgs.isMan) {
            getBinding().secondLabel.setText(R.string.safety_tips_text_1_man)
            getBinding().thirdLabel.setText(R.string.safety_tips_text_2_man)
        } else {
            getBinding().secondLabel.setText(R.string.safety_tips_text_1)
            getBinding().thirdLabel.setText(R.string.safety_tips_text_2)
        }

        val links = remoteConfig.forNamespace("link")
        val cppUrl = links.getString(key = "safety_tips")
        val appName = brandResources.name

        // The template receives the URL as its first argument and the app name as its second.
        val text =
            getString(R.string.safety_tips_description).format(cppUrl, appName)
        getBinding().safetyTipsItemText3.setHtmlText(text)

        getBinding().primaryButton.setOnClickListener {
            navigationListener.onClose()
        }

    }

    /**
     * LinkMovementMethod makes the anchors produced by fromHtml respond to taps.
     */
    private fun TextView.setHtmlText(text: String) {
        this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        this.movementMethod = LinkMovementMethod.getInstance()
    }

}
