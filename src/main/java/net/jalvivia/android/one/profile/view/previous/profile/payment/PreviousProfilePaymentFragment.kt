/*
 * Shows a payment card for a previous profile and reports the user's choice to its parent
 * fragment. The aboId comes from the arguments built by createArguments, and the view model loads
 * it once the view exists. Each state from its LiveData either fills the card or shows an error
 * toast. The card's display and both button taps are tracked under one category.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileStrings
import net.jalvivia.android.one.profile.view.previous.profile.databinding.PreviousProfileItemBinding
import net.jalvivia.android.one.profile.view.previous.profile.payment.listeners.PreviousProfilePaymentListener
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentState
import net.jalvivia.android.tracker.AppTracker

class PreviousProfilePaymentFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<PreviousProfileItemBinding>(PreviousProfileItemBinding::inflate) {

    /**
     * Read lazily on first use in onViewCreated, so a fragment created without createArguments
     * fails there with IllegalArgumentException.
     */
    val aboId by lazy {
        arguments?.getString(PREVIOUS_PROFILE_PAYMENT_ABO_ID_ARG_KEY)
            ?: throw IllegalArgumentException("aboId is missing")
    }

    private val viewModel by viewModels<PreviousProfilePaymentViewModel>(factoryProducer = viewModelFactory)

    private var listener: PreviousProfilePaymentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching under any other parent fails at once, so listener is set whenever the fragment
        // is attached.
        if (parentFragment !is PreviousProfilePaymentListener) {
            throw IllegalArgumentException("parentFragment must implement PreviousProfilePaymentListener")
        }
        listener = (parentFragment as PreviousProfilePaymentListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appTracker.trackEvent(CATEGORY, "paycard_display", null)

        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the latest state when it is recreated.
        viewModel.liveData.observe(viewLifecycleOwner, ::onStateChanged)
        // Runs on every view creation, so coming back to this fragment reloads the card.
        viewModel.load(aboId)
    }

    private fun onPayClick(view: View) {
        appTracker.trackEvent(CATEGORY, "payment_tap", null)
        listener?.onPaymentClicked()
    }

    private fun onNoClick(view: View) {
        appTracker.trackEvent(CATEGORY, "no_tap", null)
        listener?.onCancelClicked()
    }

    private fun onStateChanged(state: PreviousProfilePaymentState) {
        when (state) {
            is PreviousProfilePaymentState.Success -> showPaymentPromo(state)
            is PreviousProfilePaymentState.Error -> showErrorToast()
        }
    }

    private fun showErrorToast() {
        Toast.makeText(requireContext(), PreviousProfileStrings.errorMessage, Toast.LENGTH_LONG).show()
    }

    private fun showPaymentPromo(state: PreviousProfilePaymentState.Success) {
        with(getBinding()) {

            // The first button is the cancel action and the second is the pay action, matching the
            // click listeners set below.
            firstButton.text = state.cancelButtonLabel
            secondText.text = state.description

            // The placeholder is shown while the avatar loads.
            Glide
                .with(requireContext())
                .load(state.previousProfileAvatar)
                .placeholder(state.placeHolder)
                .into(avatarImage)

            secondButton.setOnClickListener { onPayClick(it) }
            firstButton.setOnClickListener { onNoClick(it) }
        }
    }


    companion object {
        private const val CATEGORY = "previous_profile"
        private const val PREVIOUS_PROFILE_PAYMENT_ABO_ID_ARG_KEY =
            "PREVIOUS_PROFILE_PAYMENT_ABO_ID_ARG_KEY"

        /**
         * Callers must build the arguments with this, since aboId is read back under the same key.
         */
        fun createArguments(aboId: String) = bundleOf(
            PREVIOUS_PROFILE_PAYMENT_ABO_ID_ARG_KEY to aboId
        )
    }
}
