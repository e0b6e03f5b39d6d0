/*
 * Settings section for a subscription pass, backed by a view model kept in this fragment's own
 * ViewModelStore. onResume and an OK purchase result ask the view model to reload through
 * getSubscription. The observer then either hides the whole view or renders the title, expiry,
 * subscribe button and reactivation controls. Underlined links either start reactivation or open
 * the cancellation screen, each tapped link being tracked. Subscribe opens the pass product page
 * for a result.
 */
package net.jalvivia.android.me.settings.subscription

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.settings.subscription.databinding.FragmentSettingsSubscriptionBinding
import net.jalvivia.android.me.settings.subscription.presentation.ReactivateState
import net.jalvivia.android.me.settings.subscription.presentation.SettingsSubscriptionState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class SettingsSubscriptionFragment(
    private val router: AppRouter,
    private val tracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<FragmentSettingsSubscriptionBinding>(SubscriptionBindingInflater) {

    /**
     * The store comes from this fragment itself, so the view model lives as long as the fragment.
     */
    private val viewModel by createViewModelLazy(
        SettingsSubscriptionViewModel::class,
        ViewModelStoreProducer(FragmentOwnerProducer(this)),
        viewModelFactory
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A hidden state sets the root view to GONE, and nothing in this class makes it visible
        // again.
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            when(state) {
                is SettingsSubscriptionState.SubscriptionHidden -> {
                    view.visibility = View.GONE
                }
                is SettingsSubscriptionState.SubscriptionLoaded -> renderLoaded(state)
            }
        }

        getBinding().subtitle.paintFlags = getBinding().subtitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().subtitle.setOnClickListener {
            // Child 1 of the flipper stays shown while reactivation runs, until renderReactivate
            // resets it to child 0.
            getBinding().reactivateViewFlipper.displayedChild = 1
            reactivateSubscription()
            tracker.trackEvent("ARcancellation", "Settings_ARcancellation_reactivate_tap", null)
        }

        getBinding().handleSubscription.paintFlags = getBinding().handleSubscription.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        getBinding().handleSubscription.setOnClickListener {
            tracker.trackEvent("ARcancellation", "Settings_ARcancellation_tap", null)
            startActivity(router.chatRoutes().buildCancellationIntent())
        }

        getBinding().settingsAboSubscribe.setOnClickListener { launchPassActivity() }
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only an OK result for the pass purchase triggers a reload; other results go to the
            // default handling.
            requestCode == PURCHASE_REQUEST_CODE && resultCode == Activity.RESULT_OK -> refreshState()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun renderLoaded(state: SettingsSubscriptionState.SubscriptionLoaded) {
        with(getBinding()) {
            val viewData = state.viewData
            footer.text = viewData.title
            settingsAboExpire.text = viewData.expirationText

            settingsAboExpire.isVisible = viewData.isExpirationVisible
            settingsAboSubscribe.isVisible = viewData.isSubscribeVisible

            // A null reactivate state hides both the cancellation link and the flipper.
            state.reactivate?.let { renderReactivate(it) } ?: hideSubscription()
        }
    }

    private fun renderReactivate(state: ReactivateState) {
        with(getBinding()) {
            handleSubscription.isVisible = state.isHandleSubscriptionVisible
            // Resets the flipper to its first child, undoing the switch made when reactivate was
            // tapped.
            reactivateViewFlipper.displayedChild = 0
            reactivateViewFlipper.isVisible = state.isReactivateVisible
            // The display event fires on every render that shows the reactivate option, so
            // repeated reloads can log it again.
            if (state.isReactivateVisible) {
                tracker.trackEvent("settings_screen","Display", "ARCancellation_reactivate")
            }
        }
    }

    private fun hideSubscription() {
        with(getBinding()) {
            handleSubscription.visibility = View.GONE
            reactivateViewFlipper.visibility = View.GONE
        }
    }

    private fun refreshState() {
        viewModel
            .getSubscription()
    }

    private fun launchPassActivity() {
        // Hard-coded pass product; the result returns to onActivityResult under
        // PURCHASE_REQUEST_CODE.
        val productId = "1016"
        val productType = "PASS"
        startActivityForResult(
                router
                        .productRoutes()
                        .productPage(productType, productId),
                PURCHASE_REQUEST_CODE)
    }

    private fun reactivateSubscription() {
        // The lambda opens the confirmation dialog when the view model invokes it.
        viewModel
            .postARCancellationReactivate { showReactivateDialog() }
    }

    private fun showReactivateDialog() {
        ReactivatePassDialogFragment()
            .show(childFragmentManager, "reactivate-pass-dialog")
        tracker.trackEvent("settings_screen","Display", "ARCancellation_reactivate_validation")
    }

    companion object {
        private const val PURCHASE_REQUEST_CODE = 3
    }

}
