/*
 * Shows the Me tab's legal links and opens each one when tapped. The fragment asks its view model
 * to load, waits for a Success state on its LiveData, then binds eight link rows. Six rows open a
 * web address from the state through an ACTION_VIEW intent, one opens the consent preference
 * centre and one starts the licences screen. The ninth row is hidden.
 */
package net.jalvivia.android.me.about.legal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.about.legal.databinding.AboutLegalBinding
import net.jalvivia.android.me.about.legal.presentation.LegalLinksState
import net.jalvivia.android.me.bottom.links.MeBottomLink
import net.jalvivia.android.me.bottom.links.models.BottomLink
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentUi
import net.jalvivia.remoteconfig.RemoteConfig

/** The legal links of the Me tab: web pages from the remote config, consent, licences. */
class AboutLegalFragment(
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val consentRouter: ConsentUi,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<AboutLegalBinding>(AboutLegalBinding::inflate) {

    /**
     * The factory comes from the constructor lambda, so whoever builds this fragment supplies the
     * view model and its module.
     */
    private val viewModel by viewModels<AboutLegalViewModel>(factoryProducer = viewModelFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. States
        // other than Success are ignored, so the rows keep their layout state until a Success
        // arrives.
        viewModel.liveData.observe(viewLifecycleOwner) { if (it is LegalLinksState.Success) show(it) }
        // load is called after observe is set up, so the state this load posts reaches the
        // observer.
        viewModel.load()
    }

    private fun show(state: LegalLinksState.Success) = with(getBinding()) {
        bindWebLink(firstLink, state.cgu)
        bindLink(secondLink, state.consent) { consentRouter.showPreferenceCenter(requireActivity()) }
        bindWebLink(thirdLink, state.safetyTips)
        bindWebLink(fourthLink, state.impresseum)
        bindWebLink(fifthLink, state.codeOfConduct)
        bindWebLink(sixthLink, state.privacyPoliciy)
        bindWebLink(seventhLink, state.communityGuidelines)
        bindLink(eighthLink, state.licenses) { startActivity(router.subscriptionRoutes().licenses()) }
        // Hidden on every Success, because the state carries no link for this row.
        ninthLink.isVisible = false
    }

    private fun bindWebLink(view: MeBottomLink, link: BottomLink) {
        val address = link.subtitle
        // A row shows only when both label and address are non-empty. For example, subtitle ""
        // with label "Terms" hides the row, yet since "" is not null, the click listener is still
        // attached below.
        view.isVisible = !address.isNullOrEmpty() && link.label.isNotEmpty()
        if (address != null) bindLink(view, link) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address))) }
    }

    private fun bindLink(view: MeBottomLink, link: BottomLink, open: () -> Unit) {
        // bindLink leaves visibility alone, so the consent and licences rows keep whatever
        // visibility the layout gives them.
        view.bind(link.label, link.resourcesId)
        view.setOnClickListener { open() }
    }
}
