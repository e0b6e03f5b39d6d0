/*
 * Collects and checks the password for the registration form. As the user types, four local rules
 * light their indicators and gate the submit button. Submitting sends the shared nickname and the
 * typed password to this screen's view model. States come back through its liveData and are acted
 * on only while a submit is pending.
 */
package net.jalvivia.android.reg.form.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.FormStrings
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegistrationFormBinding
import net.jalvivia.android.reg.form.password.presenter.PasswordFormState
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout
import net.jalvivia.android.tracker.AppTracker

class PasswordRegformFragment(
  private val appTracker: AppTracker,
  viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<RegistrationFormBinding>(RegistrationFormBinding::inflate),
  RegformScreen {

  private val screenName: String = RegFormStep.PASSWORD.stepCode

  /**
   * Activity-scoped, so nickname, email and password are shared with other fragments of the same
   * activity.
   */
  private val formViewModel by activityViewModels<RegformViewModel>()

  private val viewModel by viewModels<PasswordRegformViewModel>(factoryProducer = viewModelFactory)

  override lateinit var navigationListener: RegFormStepListener

  override val title get() = screenName

  // Set while a validation request started from this screen is pending
  private var submitting = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The intro is set only when the shared email already has a value.
    formViewModel.emailLive.value?.let { getBinding().firstQuestion.setQuestionMessage(
      mapOf(getString(FormStrings.passwordIntro) to false, it to true)
    )}

    // LiveData hands its latest value to a new observer, so without this flag a Success left from
    // an earlier submit would store the password and navigate again when the view is recreated.
    viewModel.liveData.observe(viewLifecycleOwner) { state ->
      if (submitting) {
        when (state) {
          is PasswordFormState.Success -> handleSuccess(state)
          is PasswordFormState.Error -> handleError(state)
        }
      }
    }

    getBinding().secondQuestion.setQuestionMessage(
      mapOf(
        getString(FormStrings.passwordQuestionStart) to false,
        getString(FormStrings.passwordQuestionHighlight) to true,
        getString(FormStrings.passwordQuestionEnd) to false
      )
    )

    getBinding().editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      override fun afterTextChanged(s: Editable?) {
        // Every rule is recomputed on each edit, e.g. "Abcdefg1" meets all four and enables
        // submit, while "abcdefg1" fails only the uppercase rule.
        val isLengthValid = isLengthValid(s)
        getBinding().passwordRule1.setRequirementIsFilled(isLengthValid)
        val hasDigit = hasDigit(s)
        getBinding().passwordRule3.setRequirementIsFilled(hasDigit)
        val hasLowerCase = hasLowercase(s)
        getBinding().passwordRule2.setRequirementIsFilled(hasLowerCase)
        val hasUppercase = hasUppercase(s)
        getBinding().passwordRule4.setRequirementIsFilled(hasUppercase)

        getBinding().submitButton.isEnabled = isLengthValid && hasDigit && hasLowerCase && hasUppercase

      }
    })
    // Next submits only if the rules already enabled the button; returning true marks each editor
    // action as handled.
    getBinding().editText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        if (getBinding().submitButton.isEnabled) {
          getBinding().submitButton.performClick()
        }
      }
      true
    }
    getBinding().submitButton.setOnClickListener {
      // Disabling first blocks double submits; the request goes out only when a nickname is
      // present, and handleError is what re-enables the button.
      getBinding().submitButton.isEnabled = false
      formViewModel.nicknameLive.value?.let {
        submitting = true
        viewModel.validate(it, getBinding().editText.text.toString())
      }
    }

    ViewUtils.showSoftInput2(getBinding().editText)

    // The equality check skips rewriting identical text, which would rerun the rule watcher and
    // reset the cursor; setSelection puts the cursor at the end.
    formViewModel.passwordLive.observe(viewLifecycleOwner) { password ->
      if (password.isNotEmpty()) {
        if (getBinding().editText.text.toString() != password) {
          getBinding().editText.apply {
            setText(password)
            setSelection(password.length)
          }
        }
      }
    }
  }

  /**
   * Clearing the flag makes later states ignored; each error appends a new layout to the header,
   * and scrolling is posted so it runs after that layout is added.
   */
  private fun handleError(error: PasswordFormState.Error) {
    submitting = false
    getBinding().submitButton.isEnabled = true
    getBinding().loadingLayout.visibility = View.GONE
    val help = LaraQuestionLayout(requireContext())
    help.setErrorMessage(error.message)
    getBinding().header.addView(help)

    getBinding().header.post { getBinding().scrollView.fullScroll(130) }
  }

  /**
   * Storing the accepted password lets the observer above refill the field on return to this step.
   */
  private fun handleSuccess(success: PasswordFormState.Success) {
    submitting = false
    getBinding().loadingLayout.visibility = View.GONE
    formViewModel.setPassword(success.password)
    appTracker.trackEvent("regform", "regform_optin_start", null)
    navigationListener.onStepDone()
  }

  /**
   * At least eight characters; null is invalid here and in the other checks.
   */
  private fun isLengthValid(editable: Editable?): Boolean {
    return editable != null && editable.length >= 8
  }

  private fun hasLowercase(editable: Editable?): Boolean {
    // These character classes are ASCII only, so accented or non-Latin characters meet none of the
    // three rules.
    return if (editable == null) false else Regex("[a-z]").containsMatchIn(editable)
  }

  private fun hasDigit(editable: Editable?): Boolean {
    return if (editable == null) false else Regex("[0-9]").containsMatchIn(editable)
  }

  private fun hasUppercase(editable: Editable?): Boolean {
    return if (editable == null) false else Regex("[A-Z]").containsMatchIn(editable)
  }

  companion object

}
