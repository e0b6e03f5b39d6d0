package net.jalvivia.android.me.settings.boost

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.settings.boost.databinding.BoostBinding
import net.jalvivia.android.me.settings.boost.presentation.UpdateAccountState
import net.jalvivia.android.me.settings.boost.presentation.BoostViewState

/**
 * This BoostFragment extends from the ViewBindingFragment class and shows the boost status
 * together with the auto refill checkbox
 *
 */
internal class SettingsBoostFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<BoostBinding>(BoostBinding::inflate) {

    /**
     * Both view models come from the one injected factory, and viewModels scopes them to this
     * fragment.
     */
    private val boostViewModel by viewModels<SettingsGetBoostViewModel>(factoryProducer = viewModelFactory)
    private val updateViewModel by viewModels<SettingsUpdateAccountViewModel>(factoryProducer = viewModelFactory)
    /**
     * Lazy, so the listener is built on first use rather than at construction. The same instance
     * is re-attached by setBoostChecked.
     */
    private val checkedListener by lazy { BoostCheckedChangeListener(updateViewModel) }

    /**
     * Makes the loading progress bar visible and initializes the boost
     *
     */
    override fun onResume() {
        super.onResume()
        // Every resume shows the progress bar and asks for a fresh boost status. Any state except
        // Loading later shows the card and hides the progress bar.
        showProgress()
        initializeBoost()
    }

    /**
     * Assigns a checkedListener and updates the view depending on state and events
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not register them twice.
        boostViewModel.getState().observe(viewLifecycleOwner, ::handleBoostState)
        updateViewModel.liveData.observe(viewLifecycleOwner, ::handleBoostEvent)
        getBinding().checkBox.setOnCheckedChangeListener(checkedListener)
    }

    /**
     * Depending on the user's BoostViewState, a message is sent to be displayed
     *
     * @param state The BoostViewState that corresponds to the user's boost status
     */
    private fun handleBoostState(state: BoostViewState) {
        when (state) {
            is BoostViewState.NoRemainingBoost -> showBoostEnabled(state.boostAutoRefillEnabled)
            is BoostViewState.RemainingBoosts -> showMessage(
                state.remainingBoostsText,
                state.boostAutoRefillEnabled
            )
            is BoostViewState.Error -> showDefaultMessage()
            is BoostViewState.Loading -> hideCard()
        }
    }

    /**
     * Method that triggers a toast for the given event
     *
     * @param event the UpdateAccountState of the auto-refill update; a failure reverts the checkbox
     */
    private fun handleBoostEvent(event: UpdateAccountState) {
        when (event) {
            is UpdateAccountState.Failure -> showBoostToast()
            is UpdateAccountState.Success -> Unit
        }
    }

    /**
     * Displays a toast and inverses the checkbox
     * Finally, it sets visible the card with the message displayed and hides the progress bar
     */
    fun showBoostToast() {
        Toast.makeText(context, R.string.boost_toast_text, LENGTH_SHORT).show()
        // Inverts the current checked state through setBoostChecked, so the listener is not fired
        // and no new auto-refill update is sent.
        setBoostChecked(!getBinding().checkBox.isChecked)
        showCard()
    }

    /**
     * Makes the card with the message invisible
     *
     */
    fun hideCard() {
        getBinding().cardView.visibility = GONE
    }

    /**
     * Makes the progress bar invisible
     *
     */
    fun hideProgress() {
        getBinding().progressBar.visibility = GONE
    }

    /**
     * Initializes the boost
     *
     */
    fun initializeBoost() {
        boostViewModel.initializeBoost()
    }

    /**
     * Displays the default message
     *
     */
    fun showDefaultMessage() {
        getBinding().textView.setText(R.string.boost_default_text)
        showCard()
    }

    /**
     * Sets the checkbox state without notifying the checked listener, then shows the card
     *
     * @param isChecked the new checked state of the checkbox
     */
    fun setBoostChecked(isChecked: Boolean) {
        // Detaching the listener keeps a programmatic change from calling updateAccount. Only
        // user taps reach the update view model.
        getBinding().checkBox.setOnCheckedChangeListener(null)
        getBinding().checkBox.isChecked = isChecked
        getBinding().checkBox.setOnCheckedChangeListener(checkedListener)
        showCard()
    }

    /**
     * Displays the boost message and sets the checkbox depending on if an auto refill was enabled or not
     *
     * @param isChecked indicates if an auto refill was enabled or not
     */
    fun showBoostEnabled(isChecked: Boolean) {
        getBinding().textView.setText(R.string.boost_message)
        setBoostChecked(isChecked)
    }

    /**
     * Sets the text message to be shown as well as the correct status for the checkbox
     *
     * @param message the desired message for the text view
     * @param isChecked sets the checkbox depending if an autoRefill was enabled or not
     */
    fun showMessage(message: String, isChecked: Boolean) {
        getBinding().textView.text = message
        setBoostChecked(isChecked)
    }

    /**
     * Make the card with the message visible
     *
     */
    fun showCard() {
        getBinding().cardView.visibility = VISIBLE
        // Showing the card always hides the progress bar, so every path that shows the card also
        // ends the loading indicator.
        hideProgress()
    }

    /**
     * Makes the progress bar visible (meaning that the app is loading)
     *
     */
    fun showProgress() {
        getBinding().progressBar.visibility = VISIBLE
    }

    /**
     * Forwards the checkbox state to the update account view model
     */
    class BoostCheckedChangeListener(
        private val getSettingsUpdateAccountViewModel: SettingsUpdateAccountViewModel
    ) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            getSettingsUpdateAccountViewModel.updateAccount(isChecked)
        }
    }

}
