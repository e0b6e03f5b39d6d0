/*
 * Shows a dialog of about-section rows. Each tapped row launches a router intent, opens the
 * consent preference centre, or opens an embedded web view whose address is read from the "link"
 * namespace of remote configuration. Dependencies are fetched in onAttach, the theme is set in
 * onCreate and the listeners are wired in onViewCreated, so the fields are ready before any row
 * can be tapped.
 */
package net.jalvivia.android.me.settings.preferences

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.me.settings.preferences.databinding.PreferencesBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.android.utils.ui.EmbeddedWebViewActivity
import net.jalvivia.remoteconfig.RemoteConfig

internal class SettingsAboutFragment : ViewBindingDialogFragment<PreferencesBinding>(PreferencesBinding::inflate) {

    /**
     * These lateinit fields are set in onAttach, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: AppRouter
    private lateinit var remoteConfig: RemoteConfig
    private lateinit var consentRouter: ConsentUi

    private fun dismissFragment(view: View) {
        dismiss()
    }

    private fun openProfileSettings(view: View) {
        startActivity(router.subscriptionRoutes().licenses())
    }

    private fun openTermsOfService(view: View) {
        openWebPage(
            getString(PreferencesStrings.terms),
            remoteConfig.forNamespace("link").getString("terms")
        )
    }

    private fun openConsentSettings(view: View) {
        consentRouter.showPreferenceCenter(requireActivity())
    }

    private fun openSafetyTips(view: View) {
        openWebPage(
            getString(PreferencesStrings.safety),
            remoteConfig.forNamespace("link").getString("safety_tips")
        )
    }

    private fun openPrivacyPolicy(view: View) {
        openWebPage(
            getString(PreferencesStrings.privacy),
            remoteConfig.forNamespace("link").getString("privacy")
        )
    }

    private fun openHelpCenter(view: View) {
        startActivity(router.mediaRoutes().faqIntent())
    }

    private fun openCommunityGuidelines(view: View) {
        openWebPage(
            getString(PreferencesStrings.community),
            remoteConfig.forNamespace("link").getString("community_guidelines")
        )
    }

    /**
     * Does nothing when the fragment is detached, because context is then null, and it passes a
     * null url to the web view intent unchanged.
     */
    private fun openWebPage(title: String, url: String?) {
        context?.let { context ->
            startActivity(EmbeddedWebViewActivity.createIntent(context, title, url))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each get call takes its type from the field it is assigned to; the explicit
        // ConsentManager request compiles only because that type is a ConsentUi.
        router = DependencyRegistry.get()
        remoteConfig = DependencyRegistry.get()
        // The consent UI is resolved through the consent manager registration
        consentRouter = DependencyRegistry.get<ConsentManager>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set before the dialog is created, and that happens after onCreate.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            PreferencesStyle.theme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's navigation icon closes the dialog, and the row names are layout ids, so
        // check the layout before moving a handler to another row.
        with(getBinding()) {
            toolbar.setNavigationOnClickListener(::dismissFragment)
            thirdItem.setOnClickListener(::openProfileSettings)
            firstItem.setOnClickListener(::openTermsOfService)
            secondItem.setOnClickListener(::openConsentSettings)
            seventhItem.setOnClickListener(::openSafetyTips)
            sixthItem.setOnClickListener(::openPrivacyPolicy)
            fifthItem.setOnClickListener(::openHelpCenter)
            fourthItem.setOnClickListener(::openCommunityGuidelines)
        }
    }
}
