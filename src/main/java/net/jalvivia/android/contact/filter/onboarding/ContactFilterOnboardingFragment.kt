/*
 * Shows the contact filter onboarding as a full dialog. It builds its view model through
 * ContactFilterOnboardingComponent from services looked up in DependencyRegistry, starts a load
 * each time it starts, and renders each state the view model publishes. An Onboarding state fills
 * the toolbar title and title, records a display event and wires the button to record a tap and
 * close. A Failure state closes the dialog at once.
 */
package net.jalvivia.android.contact.filter.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.contact.filter.onboarding.databinding.FragmentContactFilterOnboardingBinding
import net.jalvivia.android.contact.filter.onboarding.presentation.OnboardingViewState
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class ContactFilterOnboardingFragment : ViewBindingDialogFragment<FragmentContactFilterOnboardingBinding>(
    FragmentContactFilterOnboardingBinding::inflate
) {

    /**
     * Built on first use in onStart or onViewCreated, when resources and the registry are
     * available. The view model is created directly rather than through a ViewModelProvider, so it
     * is held by this fragment instance.
     */
    private val viewModel by lazy {
        val contactFilterService =
            DependencyRegistry.get(ServiceFactory::class.java).get(ContactFilterService::class.java)
        val eligibilityService =
            DependencyRegistry.get(ServiceFactory::class.java).get(EligibilityService::class.java)
        val remoteConfig = DependencyRegistry.get(RemoteConfig::class.java)
        ContactFilterOnboardingComponent(
            contactFilterService,
            eligibilityService,
            remoteConfig,
            resources,
            DependencyRegistry.get(BrandResources::class.java),
            DependencyRegistry.get(ExecutorFactory::class.java).ioContext
        ).viewModel
    }

    lateinit var appTracker: AppTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ContactFilterOnboarding)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the dialog re-runs the access check and posts a
        // fresh state.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the observer below, because bindViewState uses it as soon as a state
        // arrives.
        appTracker = DependencyRegistry.get(AppTracker::class.java)
        viewModel.viewState.observe(viewLifecycleOwner) { onViewStateChanged(it) }
    }

    private fun onViewStateChanged(viewState: OnboardingViewState) {
        when (viewState) {
            is OnboardingViewState.Onboarding -> bindViewState(viewState)
            OnboardingViewState.Failure -> dismissDialog()
        }
    }

    private fun bindViewState(viewState: OnboardingViewState.Onboarding) {
        with(appTracker) {
            // Fires for each Onboarding state delivered, so LiveData redelivering its latest value
            // to a new view records another display.
            trackEvent("contact_filter", "contact_filter_onboarding_display", viewState.labelTracking)
        }
        with(getBinding()) {
            toolbarTitle.text = viewState.toolbarTitle
            title.text = viewState.title
            button.setOnClickListener { onOnboardingButtonClick(view = it, viewState) }
        }
    }

    private fun onOnboardingButtonClick(view: View, viewState: OnboardingViewState.Onboarding) {
        with(appTracker) {
            trackEvent("contact_filter", "contact_filter_onboarding_tap", viewState.labelTracking)
        }
        dismiss()
    }

    private fun dismissDialog() {
        dismiss()
    }
}
