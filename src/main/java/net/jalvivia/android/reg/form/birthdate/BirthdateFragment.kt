/*
 * Runs the birthdate step of the registration form. Typed text goes through BirthdateTextWatcher,
 * and Next is enabled only while the watcher yields a birthdate. A click sends that birthdate to
 * BirthdateViewModel.validate, and the result comes back through liveData. On success the
 * birthdate is stored in the activity-scoped RegformViewModel, an event is tracked and the success
 * message is shown. A birthdate already held by the shared view model is typed back in when the
 * view is rebuilt.
 */
package net.jalvivia.android.reg.form.birthdate

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.FormStrings
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.birthdate.presenter.BirthdateState
import net.jalvivia.android.reg.form.databinding.RegformValidationBinding
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.reg.form.ui.BirthdateTextWatcher
import net.jalvivia.android.tracker.AppTracker

class BirthdateFragment(
    private val appTracker: AppTracker,
    clock: Clock,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<RegformValidationBinding>(RegformValidationBinding::inflate), RegformScreen {

    override val title = RegFormStep.DOB.stepCode
    override lateinit var navigationListener: RegFormStepListener

    private val viewModel: BirthdateViewModel by viewModels(factoryProducer = viewModelFactory)
    private val sharedViewModel: RegformViewModel by activityViewModels()

    private val birthdateWatcher = BirthdateTextWatcher(clock)

    /**
     * Gates the observer. LiveData replays its last value to each new observer, so without this
     * flag a state left over from an earlier view would be handled again on view recreation.
     */
    private var submitting = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner) {
            if (submitting) {
                when (it) {
                    is BirthdateState.SuccessState -> handleSuccess(it)
                    is BirthdateState.ErrorState -> handleError(it)
                }
            }
        }

        setUpViews()
    }

    override fun onDestroyView() {
        // The watcher is a fragment field that outlives the view. Removing it stops the destroyed
        // EditText from keeping the listener when a new view adds it again.
        getBinding().validationLayout.getEditText().removeTextChangedListener(birthdateWatcher)
        super.onDestroyView()
    }

    private fun setUpViews() =
        with(getBinding().validationLayout) {
            // linkedMapOf keeps the three question segments in insertion order, and only the
            // middle segment is flagged true.
            setInitialQuestion(
                linkedMapOf(
                    getString(FormStrings.birthdate_question_start) to false,
                    getString(FormStrings.birthdate_question_highlight) to true,
                    getString(FormStrings.birthdate_question_end) to false
                )
            )
            setUpEditText(getString(FormStrings.hint_birthdate_format), InputType.TYPE_CLASS_DATETIME, maxLength = 10)
            getEditText().addTextChangedListener(birthdateWatcher)
            // Registered after birthdateWatcher so that it reads the watcher's updated value on
            // each change. Once Next is disabled, this listener is the only code that enables it
            // again.
            getEditText().addTextChangedListener(
                afterTextChanged = {
                    getNextStep().isEnabled = birthdateWatcher.currentBirthdate() != null
                }
            )
            getNextStep().setOnClickListener(::onNextClicked)
            // navigationListener is lateinit, so it must be assigned before onViewCreated, or this
            // read throws UninitializedPropertyAccessException.
            this.navigationListener = this@BirthdateFragment.navigationListener
            ViewUtils.showSoftInput2(getEditText())

            // setText fires both listeners, so a restored valid birthdate also enables Next.
            // Setting the selection to the text length puts the cursor at the end.
            sharedViewModel.birthdateLive.value?.let {
                getEditText().setText(it.simpleBirthdate)
                getEditText().setSelection(it.simpleBirthdate.length)
            }
        }

    private fun onNextClicked(view: View) {
        // The flag is set before validate is called so that the resulting state passes the
        // observer's gate. Disabling Next blocks repeat submissions while loading.
        submitting = true
        getBinding().validationLayout.getNextStep().isEnabled = false
        getBinding().validationLayout.setLoadingVisible()
        birthdateWatcher.currentBirthdate()?.let(viewModel::validate)
    }

    private fun handleSuccess(state: BirthdateState.SuccessState) {
        // The watcher is read again at success time, and the raw value is stored together with the
        // presenter's formatted form.
        birthdateWatcher.currentBirthdate()?.let {
            sharedViewModel.setBirthdate(it, state.formattedBirthdate)
        }
        appTracker.trackEvent("regform", "regform_city_start", null)
        getBinding().validationLayout.showQuestion(state.successMessage)
        // Cleared after handling, so later emissions are ignored until the next click.
        submitting = false
    }

    private fun handleError(state: BirthdateState.ErrorState) {
        getBinding().validationLayout.showError(state.errorMessage)
        submitting = false
    }

    companion object
}
