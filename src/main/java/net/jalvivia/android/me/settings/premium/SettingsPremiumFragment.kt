/*
 * Shows or hides a premium banner from the view model's state and opens the premium product page
 * when the button is tapped. The eligibility check runs again on every resume, and its result
 * comes back through the observed LiveData into handleViewState.
 */
package net.jalvivia.android.me.settings.premium

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.settings.premium.databinding.PremiumBinding
import net.jalvivia.android.me.settings.premium.presentation.PremiumViewState
import net.jalvivia.android.routing.AppRouter

internal class SettingsPremiumFragment(
    private val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<PremiumBinding>(PremiumBinding::inflate) {

    /**
     * The factory creates the view model lazily on first use, and it is kept across configuration
     * changes.
     */
    private val viewModel: SettingsPremiumViewModel by viewModels(factoryProducer = viewModelFactory)

    private fun showBanner(text: String) {
        getBinding().layout.visibility = View.VISIBLE
        getBinding().titleText.text = text
    }

    private fun hideBanner() {
        getBinding().layout.visibility = View.GONE
    }

    private fun refreshEligibility() = viewModel.getEligibility()

    private fun handleViewState(state: PremiumViewState) {
        when (state) {
            is PremiumViewState.Hidden -> hideBanner()
            is PremiumViewState.DisplaySettingsPremiumView -> showBanner(state.settingsPremiumViewData.text)
        }
    }

    private fun openPremiumOffer(view: View) {
        startActivityForResult(router.productRoutes().productPage("OPT_PREMIUM", "1016"), 8890)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the banner is refreshed after returning from the product page.
        refreshEligibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.liveData.observe(viewLifecycleOwner, ::handleViewState)

        getBinding().button.setOnClickListener(::openPremiumOffer)
    }
}
