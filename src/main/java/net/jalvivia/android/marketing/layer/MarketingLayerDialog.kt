/*
 * Shows a full-screen dialog built from an OptinSettings passed in its arguments, tracks its
 * display and clicks, and on the secondary button submits changed opt-in flags through a presenter
 * before closing. It must be created with newInstance so the settings are in the arguments bundle.
 * onCreate then resolves the router, tracker and presenter from the dependency registry, and
 * onViewCreated wires the two buttons. The presenter comes from an OptinViewModel built over the
 * account service, so a submit goes through that repository.
 */
package net.jalvivia.android.marketing.layer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.common.optins.AccountOptinRepository
import net.jalvivia.android.common.optins.OptinPresenter
import net.jalvivia.android.common.optins.OptinSettings
import net.jalvivia.android.common.optins.OptinViewModel
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.marketing.layer.databinding.MarketingLayerBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.routing.StoreRoutes
import net.jalvivia.android.tracker.AppTracker

class MarketingLayerDialog :
    ViewBindingDialogFragment<MarketingLayerBinding>(MarketingLayerBinding::inflate) {

    /**
     * Read once from the arguments on first use; a dialog created without newInstance throws here
     * rather than when it is created.
     */
    private val optinsArgument by lazy {
        arguments?.getParcelable<OptinSettings>(MARKETING_POPUP_KEY)
            ?: throw IllegalArgumentException("optins is missing")
    }

    fun getOptins(): OptinSettings = optinsArgument

    private lateinit var router: StoreRoutes
    private lateinit var appTracker: AppTracker
    private lateinit var presenter: OptinPresenter

    /**
     * Keeps the bundle key private, so newInstance is the only way to supply the settings.
     */
    companion object Factory {
        private const val MARKETING_POPUP_KEY = "optins"

        fun newInstance(optins: OptinSettings): MarketingLayerDialog =
            MarketingLayerDialog().apply {
                arguments = bundleOf(
                    MARKETING_POPUP_KEY to optins
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style has to be set before the fragment builds its
        // dialog.
        setStyle(STYLE_NORMAL, MarketingLayerStyleIds.resId)
        router = DependencyRegistry.get(AppRouter::class.java).storeRoutes()
        appTracker = DependencyRegistry.get(AppTracker::class.java)

        val sharedPreferencesFactory = DependencyRegistry.get(SharedPreferencesFactory::class.java)
        PopupStateStore {
            sharedPreferencesFactory.getSharedPreferences("marketing_layers_state")
        }

        val serviceFactory = DependencyRegistry.get(ServiceFactory::class.java)
        val accountService = serviceFactory.get(AccountService::class.java)
        val optinRepository = AccountOptinRepository(accountService)
        val executorFactory = DependencyRegistry.get(ExecutorFactory::class.java)
        val optinsViewModel = OptinViewModel(executorFactory, optinRepository)
        presenter = optinsViewModel.presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appTracker.trackEvent("Layer", "Display", "Optoutmarketing_Generic")
        getBinding().secondaryButton.setOnClickListener(::onOptOutClicked)
        getBinding().primaryButton.setOnClickListener(::onCloseClicked)
    }

    private fun onOptOutClicked(view: View) {
        appTracker.trackEvent("Layer", "Click", "Optoutmarketing_Generic")
        // Changes the same OptinSettings object held in the arguments, setting all three channel
        // flags to true, and then submits that object.
        getOptins().apply {
            email = true
            sms = true
            push = true
        }.also { presenter.submit(it) }

        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
