/*
 * Shows a breaker card only when the ar_cancellation flag of the feature-flip namespace is true
 * and the get view model posts true. Both view models come from the same injected factory. A tap
 * shows loading, tracks the event and starts the reactivation; any state it posts ends the
 * loading, and Reactivated runs the visibility check again, which can then hide the card.
 */
package net.jalvivia.android.me.expired.pass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import jalvivia.android.me.breaker.view.MeBreakerView
import net.jalvivia.android.R
import net.jalvivia.android.me.expired.pass.put.view.MeReactivatePassViewModel
import net.jalvivia.android.me.expired.pass.put.view.ReactivatePassState
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/** The Me card of a pass that will not renew, with the button that turns its renewal back on. */
class MeExpiredPassFragment(
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : Fragment() {

    private val viewModel by viewModels<ExpiredPassViewModel>(factoryProducer = viewModelFactory)
    private val reactivateViewModel by viewModels<MeReactivatePassViewModel>(factoryProducer = viewModelFactory)

    /**
     * The view starts hidden, so nothing shows before the flag is read and the first load answers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MeBreakerView(inflater.context).apply { isVisible = false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val breaker = view as MeBreakerView
        // A null or false flag returns before any listener, observer or load is set up, so the
        // card stays hidden and no request is made.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("ar_cancellation") != true) return
        breaker.title.setText(R.string.me_expired_pass_title)
        breaker.button.setText(R.string.me_expired_pass_button)
        breaker.button.setOnClickListener {
            breaker.setLoading(true)
            appTracker.trackEvent("MeScreen", "ExpiredPass_reactivate_tap")
            reactivateViewModel.reactivatePass()
        }
        // Observing viewLifecycleOwner drops the observers when the view is destroyed, even if the
        // fragment lives on.
        viewModel.liveData.observe(viewLifecycleOwner) { breaker.isVisible = it }
        reactivateViewModel.liveData.observe(viewLifecycleOwner) { state ->
            breaker.setLoading(false)
            // Error leaves the card visible with loading off, so the member can tap again.
            if (state == ReactivatePassState.Reactivated) viewModel.load()
        }
        viewModel.load()
    }
}
