package net.jalvivia.android.me.boost

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jalvivia.android.me.breaker.view.MeBreakerView
import net.jalvivia.android.common.boost.photo.layers.AddPhotoReminderFragment
import net.jalvivia.android.common.boost.photo.layers.PendingPhotoReminderFragment
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.counters.store.observeCounters
import net.jalvivia.android.me.boost.databinding.BoostBinding
import net.jalvivia.android.me.boost.get.view.MeBoostViewModel
import net.jalvivia.android.me.boost.get.view.ViewState
import net.jalvivia.android.me.boost.put.view.PutBoostState
import net.jalvivia.android.me.boost.put.view.PutBoostViewModel
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

/**
 * Displays Boost card
 */
internal class MeBoostFragment(
        private val router: AppRouter,
        private val appTracker: AppTracker,
        private val countersStore: CountersStore,
        private val connectTask: ConnectionTask,
        viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<BoostBinding>(BoostBinding::inflate), ConnectionTask.OnSuccessListener, ConnectionTask.ErrorListener {

    /**
     * Both view models come from the same factory and are scoped to this fragment, so they are
     * kept across configuration changes.
     */
    private val getViewModelLazy: Lazy<MeBoostViewModel> =
            viewModels({ this }, viewModelFactory)

    private val putViewModelLazy: Lazy<PutBoostViewModel> =
            viewModels({ this }, viewModelFactory)

    /**
     * Main thread handler for next server calls
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Next server call callback
     */
    private val onRefresh = Runnable { refreshFragment() }

    private fun refreshFragment() {
        fetchBoost()
    }

    /**
     * Triggered on Boost card click
     *
     * @param view view on which the click action was run
     */
    private fun onBoostClick(view: View) {
        appTracker.trackEvent("me_tap", "me_boost_tap", null)
        // The result comes back through onActivityResult under BOOST_REQUEST_CODE, which refetches
        // the boost status.
        startActivityForResult(router.productRoutes().productPage("NRC_BOOST", "1016"), BOOST_REQUEST_CODE)
    }

    /**
     * Triggered on "Activate" button click
     *
     * @param breakerView breaker view
     * @param view button on which the click action was run
     */
    private fun onActivateClick(breakerView: MeBreakerView, view: View) {
        // Loading stays on until the put result arrives: onPutError clears it, and on success the
        // next get state clears it.
        breakerView.setLoading(true)
        putViewModel.activate()
    }

    /**
     * Triggered on "No profile photo" button click
     *
     * @param view button on which the click action was run
     */
    private fun onNoPhotoClick(view: View) {
        val dialog = AddPhotoReminderFragment.create()
        dialog.show(parentFragmentManager, "MeBoostNoPhotoDialog")
    }

    /**
     * Triggered on "Photo not valid" button click
     *
     * @param view button on which the click action was run
     */
    private fun onInvalidPhotoClick(view: View) {
        val dialog = PendingPhotoReminderFragment.create()
        dialog.show(parentFragmentManager, "MeBoostNotValidPhotoDialog")
    }

    /**
     * Refresh fragment data upon receiving counters update
     */
    private val onCounterUpdate = { postCallback() }

    /**
     * Adds a callback to the handler's run loop
     */
    private fun postCallback() {
        // Posting to the main looper runs the refresh on the main thread, whichever thread reports
        // the counter update; onPause drops any refresh still queued.
        handler.post(onRefresh)
    }

    /**
     * @param view current view
     * @param savedInstanceState current saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed even if the
        // fragment stays.
        super.onViewCreated(view, savedInstanceState)
        // Watch viewModel changes
        getViewModel.liveData.observe(viewLifecycleOwner, Observer(::onGetStateChanged))
        // Immediately send request to server
        fetchBoost()
        // For card refreshes
        observeCounters(
                countersStore,
                viewLifecycleOwner,
                arrayOf(CounterType.VISITS, CounterType.FAVORITES, CounterType.MESSAGES),
                onCounterUpdate
        )
        // Watch putViewModel changes
        putViewModel.liveData.observe(viewLifecycleOwner, Observer(::onPutStateChanged))
    }

    private fun onPutStateChanged(viewState: PutBoostState) {
        when (viewState) {
            is PutBoostState.Success -> onPutSuccess()
            is PutBoostState.Failure -> onPutError()
        }
    }

    private fun onPutError() {
        showError()
    }

    private fun onPutSuccess() {
        // Other components learn about the activation from this broadcast. The boost status is
        // refetched only once the connection succeeds (onSuccess); a failure shows the error
        // toast.
        val message = Intent(ACTION_BOOST_ACTIVATED)
        context?.sendBroadcast(message)
        connectTask.launch(viewLifecycleOwner, this, this)
    }
    /**
     * Handle view changes upon receiving state updates from the underlying viewModel
     * @param viewState current view state
     */
    private fun onGetStateChanged(viewState: ViewState) {
        // Every branch turns the loading indicator off, including Loading, which hides the card.
        getBinding().breakerView.isVisible = true
        when (viewState) {
            is ViewState.ActiveBoost -> showLockedState(viewState)
            is ViewState.InactiveBoost -> showActiveState(viewState)
            is ViewState.BoostPromo -> showPromoState(viewState)
            is ViewState.NoPhoto -> showNoPhotoState()
            is ViewState.InvalidPhoto -> showInvalidPhotoState()
            is ViewState.Loading -> hideBreaker()
        }
    }

    private fun showLockedState(activeBoost: ViewState.ActiveBoost) {
        getBinding().breakerView.also { breakerView ->
            breakerView.setLoading(false)
            breakerView.title.text = activeBoost.title
            breakerView.description.text = activeBoost.description
            // An active boost cannot be activated again, so the button is disabled.
            breakerView.button.isEnabled = false
            breakerView.button.text = activeBoost.buttonLabel
        }
    }

    private fun showPromoState(boostPromo: ViewState.BoostPromo) {
        getBinding().breakerView.also { breakerView ->
            breakerView.setLoading(false)
            breakerView.description.text = boostPromo.description
            // Only the description and the click change here; the title and button label keep
            // their previous values.
            breakerView.button.setOnClickListener(::onBoostClick)
        }
    }

    private fun showActiveState(inactiveBoost: ViewState.InactiveBoost) {
        getBinding().breakerView.also { breakerView ->
            breakerView.setLoading(false)
            breakerView.title.text = inactiveBoost.title
            breakerView.description.text = inactiveBoost.description
            breakerView.button.isEnabled = true
            breakerView.button.text = inactiveBoost.buttonLabel
            // The breaker view is passed along so the click can show loading on it while the put
            // request runs.
            breakerView.button.setOnClickListener { v ->
                onActivateClick(breakerView, v)
            }
        }
    }

    private fun hideBreaker() {
        getBinding().breakerView.also { breakerView ->
            breakerView.setLoading(false)
            breakerView.isVisible = false
        }
    }

    private fun showNoPhotoState() {
        getBinding().breakerView.also { breakerView ->
            // Hide loading
            breakerView.setLoading(false)
            // No photo button click
            breakerView.button.setOnClickListener(::onNoPhotoClick)
        }
    }

    private fun showInvalidPhotoState() {
        getBinding().breakerView.also { breakerView ->
            // Hide loading
            breakerView.setLoading(false)
            // Not valid photo button click
            breakerView.button.setOnClickListener(::onInvalidPhotoClick)
        }
    }

    override fun onSuccess() {
        fetchBoost()
    }

    override fun onError() {
        showError()
    }

    private val getViewModel: MeBoostViewModel get() = getViewModelLazy.value

    private val putViewModel: PutBoostViewModel get() = putViewModelLazy.value

    /**
     * Fetch Me Boost status
     */
    private fun fetchBoost() {
        // Skips the request when the fragment is detached, its state is saved or its view is gone.
        // Counter, connection and activity-result callbacks can arrive at those times, and binding
        // needs a live view.
        if (isAdded && !parentFragmentManager.isStateSaved && view != null) {
            getBinding().breakerView.setLoading(true)
            getViewModel.getMeBoost()
        }
    }

    private fun showError() {
        getBinding().breakerView.setLoading(false)
        Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
    }

    /**
     * @param requestCode request that the activity was waiting for
     * @param resultCode result of the activity
     * @param data data sent back by the activity (optional)
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are passed to super without a refetch.
        if (requestCode == BOOST_REQUEST_CODE) {
            fetchBoost()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clear any pending posts
     */
    override fun onPause() {
        // Removing the callbacks keeps a queued refresh from running after pause.
        handler.removeCallbacks(onRefresh)
        super.onPause()
    }

    companion object {
        /**
         * Matched in onActivityResult to refetch after the product screen closes.
         */
        private const val BOOST_REQUEST_CODE = 9090
        private const val ACTION_BOOST_ACTIVATED = "net.jalvivia.android.action.BOOST_ACTIVATED"
    }
}
