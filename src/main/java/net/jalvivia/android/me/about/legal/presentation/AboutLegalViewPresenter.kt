/*
 * Turns the fetched AboutLegalLinks into a LegalLinksState.Success and pushes it to the view
 * callback. Each of the nine BottomLink entries gets a label from a string resource. The six links
 * from the repository become subtitles, while consent, licenses and debug always get a null
 * subtitle. Rendering is synchronous: the callback runs once per render call, on the thread that
 * called render.
 */
package net.jalvivia.android.me.about.legal.presentation

import android.content.res.Resources
import net.jalvivia.android.me.about.legal.LegalResourceIds
import net.jalvivia.android.me.about.legal.LegalStrings
import net.jalvivia.android.me.about.legal.core.AboutLegalLinks
import net.jalvivia.android.me.about.legal.core.AboutLegalPresenter
import net.jalvivia.android.me.bottom.links.models.BottomLink

class AboutLegalViewPresenter(
    private val view: (LegalLinksState) -> Unit,
    private val resources: Resources
) : AboutLegalPresenter {

    /**
     * Every entry is built eagerly, so each getString call runs on every render, and a missing
     * string resource throws before the view is called.
     */
    override fun render(links: AboutLegalLinks) {
        // Read once here because the same value is both the label and the gate for the subtitle
        // below, e.g. an empty title with a non-null link still yields a null subtitle.
        val codeOfConductTitle = resources.getString(LegalStrings.codeOfConduct)
        val bottomLinks = LegalLinksState.Success(
            cgu = BottomLink(
                label = resources.getString(LegalStrings.cguTitle),
                subtitle = links.cgu,
                resourcesId = LegalResourceIds.termsId
            ),
            consent = BottomLink(
                label = resources.getString(LegalStrings.consent),
                subtitle = null,
                resourcesId = LegalResourceIds.privacyId
            ),
            safetyTips = BottomLink(
                label = resources.getString(LegalStrings.termsAdviceTitle),
                subtitle = links.safetyTips,
                resourcesId = LegalResourceIds.privacyId
            ),
            impresseum = BottomLink(
                label = resources.getString(LegalStrings.impressumTitle),
                subtitle = links.impresseum,
                resourcesId = LegalResourceIds.privacyId
            ),
            codeOfConduct = BottomLink(
                label = codeOfConductTitle,
                // the link is only set when the title is not empty
                subtitle = if (codeOfConductTitle.isNotEmpty()) links.codeOfConduct else null,
                resourcesId = LegalResourceIds.privacyId
            ),
            privacyPoliciy = BottomLink(
                label = resources.getString(LegalStrings.privacyPolicyTitle),
                subtitle = links.privacyPoliciy,
                resourcesId = LegalResourceIds.privacyId
            ),
            communityGuidelines = BottomLink(
                label = resources.getString(LegalStrings.communityGuidelinesTitle),
                subtitle = links.communityGuidelines,
                resourcesId = LegalResourceIds.privacyId
            ),
            licenses = BottomLink(
                label = resources.getString(LegalStrings.licensesTitle),
                subtitle = null,
                resourcesId = LegalResourceIds.privacyId
            ),
            debug = BottomLink(
                label = resources.getString(LegalStrings.debugTitle),
                subtitle = null,
                resourcesId = LegalResourceIds.privacyId
            )
        )
        // The view only ever receives the Success variant, because render has no path that
        // produces another state.
        view(bottomLinks)
    }
}
