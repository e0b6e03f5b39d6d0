/*
 * Shows or hides a zen block in settings from the eligibility result and opens a product page when
 * its button is tapped. Eligibility is requested again on every resume through the view model. The
 * result comes back later as a view state through the LiveData observer registered in
 * onViewCreated. That observer sets the layout's visibility and fills in the title and
 * description. The view model is created lazily from the injected factory the first time it is
 * used.
 */
package net.jalvivia.android.me.settings.zen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.settings.zen.databinding.ZenBinding
import net.jalvivia.android.me.settings.zen.presentation.SettingsZenViewData
import net.jalvivia.android.me.settings.zen.presentation.SettingsZenViewState
import net.jalvivia.android.routing.AppRouter

class SettingsZenFragment(
    private val router: AppRouter,
    viewModelFactory: () -> ViewModelProvider.Factory
) :
    ViewBindingFragment<ZenBinding>(SettingsZenFragment.Inflater) {

    /**
     * The factory lambda runs only when viewModels has no existing instance in this fragment's
     * ViewModelStore, so the same view model survives configuration changes.
     */
    private val viewModel: SettingsZenViewModel
            by viewModels { viewModelFactory.invoke() }

    /**
     * Handed to the base class, which uses it to inflate ZenBinding; attachToParent is forwarded
     * unchanged.
     */
    object Inflater : Function3<LayoutInflater, ViewGroup?, Boolean, ZenBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): ZenBinding {
            return ZenBinding.inflate(inflater, container, attachToParent)
        }
    }

    private fun showZenInfo(viewData: SettingsZenViewData) {
        getBinding().layout.visibility = View.VISIBLE
        getBinding().description.text = viewData.description
        getBinding().title.text = viewData.title
    }

    private fun hideZenInfo() {
        getBinding().layout.visibility = View.GONE
    }

    private fun loadEligibility() {
        viewModel.getEligibility()
    }

    /**
     * Each call returns a new observer lambda. The sealed view state has two subtypes, so every
     * state leads to exactly one of hide or show.
     */
    private fun handleViewState() = { viewState: SettingsZenViewState ->
        when (viewState) {
            is SettingsZenViewState.Hidden -> hideZenInfo()
            is SettingsZenViewState.DisplaySettingsZenView -> showZenInfo(viewState.settingsZenViewData)
        }
    }

    private fun openZenOption(view: View) {
        // Builds the product-page intent through the router and starts it with a request code.
        router.productRoutes().productPage("OPT_ZEN", "1016").apply {
           // 8890: request code of the zen option screen
           startActivityForResult(this, 8890)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume means the block's visibility is refreshed after returning from
        // the zen option screen.
        loadEligibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle because the handlers touch getBinding(). That is only valid
        // between view creation and destruction.
        viewModel.viewState.observe(viewLifecycleOwner, handleViewState())
        getBinding().button.setOnClickListener {
            openZenOption(it)
        }

    }

}
