/*
 * Email and password form that reports edits, submits and link taps to a FormListener and renders
 * a LoginFormViewModel. bindListener must run before bindViewModel, because it creates the
 * LoginFieldWatcher that bindViewModel hands the view model to; unbind removes the listeners
 * bindListener added. Edits in either field flow through the watcher to onFieldsChanged with both
 * texts, while a submit comes from the secondary button or the keyboard action. showState drives
 * the loading indicator and whether submit is enabled.
 */
package net.jalvivia.android.login.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.login.R
import net.jalvivia.android.login.databinding.LoginScreenBinding

class LoginFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LoginScreenBinding =
        LoginScreenBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var listener: FormListener

    private lateinit var loginFieldWatcher: LoginFieldWatcher

    init {
        // Starts checked with the show label and a masked password, the same values
        // setPasswordMasked(true) produces.
        binding.rememberCheckBox.isChecked = true
        binding.rememberCheckBox.text = context.getText(R.string.login_password_show)
        binding.passwordField.inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PASSWORD

        // The back button empties only the email field; once a view model is bound, that text
        // change lets the watcher hide the button again.
        binding.backButton.setOnClickListener { clearInputOnClick(it) }
    }

    private fun clearInputOnClick(view: View) {
        binding.emailField.text?.clear()
    }

    fun bindListener(listener: FormListener) {
        this.listener = listener

        loginFieldWatcher = LoginFieldWatcher(listener)

        binding.emailField.addTextChangedListener(loginFieldWatcher)
        binding.passwordField.addTextChangedListener(loginFieldWatcher)
        // IME_NULL from a hardware Enter key shares the value 0 with IME_ACTION_UNSPECIFIED, so
        // Enter also submits; true consumes the event, false leaves other actions to default
        // handling.
        binding.passwordField.setOnEditorActionListener { view, actionId, keyEvent ->
            onEditorAction(
                listener,
                view,
                actionId,
                keyEvent
            )
        }
        // loginButton reports a link tap, while secondaryButton submits the current texts.
        binding.loginButton.setOnClickListener { onLinkTapped(listener, it) }
        binding.secondaryButton.setOnClickListener { onSubmitClick(listener, it) }
    }

    private fun onEditorAction(
        listener: FormListener,
        view: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ) = when (actionId) {
        EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_DONE -> {
            listener.onSubmit(
                binding.emailField.text.toString(),
                binding.passwordField.text.toString()
            )
            true
        }
        else -> {
            false
        }
    }

    private fun onLinkTapped(listener: FormListener, view: View) {
        listener.onLinkTapped()
    }

    private fun onPasswordToggled(
        viewModel: LoginFormViewModel,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // A checked box means masked, matching the initial state set in init.
        viewModel.setPasswordMasked(isChecked)
        binding.rememberCheckBox.text = context.getText(viewModel.labelRes)
        binding.passwordField.inputType = viewModel.inputType
    }

    private fun onSubmitClick(listener: FormListener, view: View) {
        listener.onSubmit(
            binding.emailField.text.toString(),
            binding.passwordField.text.toString()
        )
    }

    fun showState(viewState: LoginViewState) {
        // The loading indicator shows only in STATE_LOADING and submit is enabled only in
        // STATE_VALIDATE_ENABLED; the exhaustive when means a new enum state needs a branch here
        // to compile.
        binding.loadingButton.setLoading(viewState == LoginViewState.STATE_LOADING)
        binding.secondaryButton.isEnabled = when (viewState) {
            LoginViewState.STATE_VALIDATE_ENABLED -> true
            LoginViewState.STATE_VALIDATE_DISABLED -> false
            LoginViewState.STATE_ERROR -> false
            LoginViewState.STATE_LOADING -> false
        }
    }

    fun bindViewModel(viewModel: LoginFormViewModel) {
        // loginFieldWatcher is lateinit, so bindListener must come first; setting the view model
        // before the prefill below lets those setText calls update the clear button through the
        // watcher.
        loginFieldWatcher.setViewModel(viewModel)

        binding.emailField.isEnabled = viewModel.isEditable
        binding.passwordField.isEnabled = viewModel.isEditable
        binding.backButton.isEnabled = viewModel.isEditable
        binding.rememberCheckBox.isEnabled = viewModel.isEditable

        // With the watcher attached, each setText fires it, so the listener sees onFieldsChanged
        // twice, the first time with the old password text.
        viewModel.credential?.let {
            binding.emailField.setText(it.identifier)
            binding.passwordField.setText(it.secret)
        }

        binding.rememberCheckBox.setOnCheckedChangeListener { button, isChecked ->
            onPasswordToggled(
                viewModel,
                button,
                isChecked
            )
        }
    }

    fun unbind() {
        // Swaps in a handler that returns false rather than clearing it, so keyboard actions fall
        // back to default handling and no longer submit.
        binding.passwordField.setOnEditorActionListener { view, actionId, keyEvent ->
            ignoreEditorAction(
                view, actionId, keyEvent
            )
        }
        binding.secondaryButton.setOnClickListener(null)
        binding.loginButton.setOnClickListener(null)

        // A later bindListener creates a new watcher, so removing this one stops duplicate
        // callbacks.
        binding.emailField.removeTextChangedListener(loginFieldWatcher)
        binding.passwordField.removeTextChangedListener(loginFieldWatcher)
    }

    private fun ignoreEditorAction(
        view: TextView,
        actionId: Int,
        keyEvent: KeyEvent?,
    ) = false

    interface FormListener {
        fun onFieldsChanged(email: String, password: String)
        fun onLinkTapped()
        fun onSubmit(email: String, password: String)
    }

    /**
     * Inner so it can read both fields from the outer binding; it ignores which field changed and
     * reports both texts.
     */
    inner class LoginFieldWatcher(private val listener: FormListener) : TextWatcher {

        private var viewModel: LoginFormViewModel? = null

        fun setViewModel(viewModel: LoginFormViewModel) {
            this.viewModel = viewModel
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            listener.onFieldsChanged(
                binding.emailField.text.toString(),
                binding.passwordField.text.toString()
            )
            // viewModel is null until bindViewModel, so earlier edits skip this update; visibility
            // follows the email text only.
            viewModel?.let {
                it.updateClearVisibility(binding.emailField.text.toString())
                binding.backButton.visibility = it.clearVisibility
            }
        }
    }
}
