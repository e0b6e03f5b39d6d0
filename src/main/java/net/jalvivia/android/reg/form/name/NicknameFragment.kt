/*
 * Shows the nickname step of the registration form. The next-step button sends the trimmed text to
 * NicknameViewModel for validation. The result either shows an error or stores the nickname in the
 * activity-wide RegformViewModel and shows a follow-up question. The submitted flag decides which
 * LiveData emissions reach the screen, so only the outcome of a click made in this view is
 * rendered. The shared nicknameLive value pre-fills the field whenever it holds a different,
 * non-empty nickname.
 */
package net.jalvivia.android.reg.form.name

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.FormStrings
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegformTextValidationBinding
import net.jalvivia.android.reg.form.name.presenter.NicknameViewState
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.tracker.AppTracker

class NicknameFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<RegformTextValidationBinding>(RegformTextValidationBinding::inflate), RegformScreen {

    override val title = RegFormStep.NAME.stepCode
    override lateinit var navigationListener: RegFormStepListener

    /**
     * Scoped to the activity, so the nickname stored here is visible to the other form steps.
     */
    private val navViewModel: RegformViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built with the factory passed to the constructor.
     */
    private val viewModel: NicknameViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Set on click and cleared by showError or showSuccess. While it is false, emissions are
     * ignored, including the last value LiveData replays to a new observer when the view is
     * recreated.
     */
    private var submitted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner, Observer { state ->
            if (submitted) {
                when (state) {
                    is NicknameViewState.Success -> showSuccess(state)
                    is NicknameViewState.Error -> showError(state)
                }
            }
        })

        setUpView()
        navViewModel.nicknameLive.observe(viewLifecycleOwner, Observer { nickname ->
            if (nickname.isNotEmpty() && getBinding().validationLayout.getEditText().text.toString() != nickname) {
                getBinding().validationLayout.getEditText().setText(nickname)
                getBinding().validationLayout.getEditText().setSelection(nickname.length)
            }
        })
    }

    private fun setUpView() {
        getBinding().validationLayout.apply {
            // The question is built from three segments, and only the middle one is paired with
            // true.
            setInitialQuestion(
                mapOf(
                    getString(FormStrings.nickname_question_start) to false,
                    getString(FormStrings.nickname_question_highlight) to true,
                    getString(FormStrings.nickname_question_end) to false
                )
            )
            setUpEditText(
                editTextHint = getString(FormStrings.nickname_hint),
                inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                autofillHints = listOf(
                    "personGivenName"
                )
            )
            getEditText().addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The button is enabled while the field is non-empty. Text made only of spaces
                    // still enables it, and it is sent as an empty string after trim().
                    getBinding().validationLayout.getNextStep().isEnabled = !editable.isNullOrEmpty()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            getNextStep().setOnClickListener {
                submitted = true
                // Disabled so a second tap cannot start another validation while one is loading.
                getBinding().validationLayout.getNextStep().isEnabled = false
                getBinding().validationLayout.setLoadingVisible()
                viewModel.validate(getBinding().validationLayout.getEditText().text.toString().trim())
            }
            // navigationListener is lateinit, so it must be assigned before onViewCreated runs, or
            // this read throws UninitializedPropertyAccessException.
            this.navigationListener = this@NicknameFragment.navigationListener
            ViewUtils.showSoftInput2(getEditText())
        }
    }

    private fun showError(error: NicknameViewState.Error) {
        // Resets the gate so that later emissions are ignored until the next click.
        submitted = false
        getBinding().validationLayout.showError(error.message)
    }

    private fun showSuccess(success: NicknameViewState.Success) {
        submitted = false
        // Stores the nickname from the result, which nicknameLive then reports back to this
        // fragment's own observer.
        navViewModel.setNickname(success.nickname)

        appTracker.trackEvent("regform", "regform_mail_start", null)
        getBinding().validationLayout.showQuestion(success.message)
    }

}
