/*
 * Runs the email step of the registration form: the user types an address, the fragment sends the
 * trimmed text to EmailRegformViewModel and reacts to the EmailViewState it publishes. A success
 * stores the email in the activity-scoped RegformViewModel, logs a tracker event and shows the
 * next question. An error shows its message. The isSubmitting flag links the click to its result,
 * so only states that arrive after a click are acted on. The shared email LiveData is observed so
 * that an email already stored fills the field when the view is rebuilt.
 */
package net.jalvivia.android.reg.form.email

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.R
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegformSimpleValidationBinding
import net.jalvivia.android.reg.form.email.presenter.EmailViewState
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.tracker.AppTracker

internal class EmailFragment(
    private val appTracker: AppTracker,
    private val brandResources: BrandResources,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<RegformSimpleValidationBinding>(
    RegformSimpleValidationBinding::inflate
), RegformScreen {

    /**
     * Scoped to the activity, so the stored email outlives this fragment's view and the fragment
     * itself.
     */
    private val regformViewModel: RegformViewModel by activityViewModels()
    private val emailViewModel: EmailRegformViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    override val title: String = RegFormStep.EMAIL.stepCode

    // Validation results are only handled after the user submitted the form
    private var isSubmitting = false

    /**
     * Must be assigned before onViewCreated, because setUpForm copies it into the layout and
     * reading an unset lateinit throws.
     */
    override lateinit var navigationListener: RegFormStepListener

    private fun showError(state: EmailViewState.Error) {
        // Clearing the flag makes later emissions ignored until the next click.
        isSubmitting = false
        getBinding().validationLayout.showError(state.message)
    }

    private fun goToPassword(state: EmailViewState.Success) {
        isSubmitting = false
        // The email is saved before the next question is shown, so the shared model already holds
        // it when that question appears.
        regformViewModel.setEmail(state.email)
        appTracker.trackEvent("regform", "regform_password_start", null)
        getBinding().validationLayout.showQuestion(state.message)
    }

    private fun setUpForm() {
        // Each text piece maps to whether it is highlighted, so only the middle phrase is
        // emphasised; mapOf keeps insertion order, so the pieces show in the order written.
        val initialQuestion = mapOf(
            getString(R.string.question_email).format(brandResources.name) to false,
            getString(R.string.email_question_highlight) to true,
            getString(R.string.email_question_details) to false
        )
        getBinding().validationLayout.setInitialQuestion(initialQuestion)
        getBinding().validationLayout.setUpEditText(
            getString(R.string.email_hint),
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            listOf("emailAddress")
        )
        getBinding().validationLayout.getEditText().addTextChangedListener {
            // An empty field disables the next button: typing "a" enables it, deleting it disables
            // it again.
            getBinding().validationLayout.getNextStep().isEnabled = !it.isNullOrEmpty()
        }
        getBinding().validationLayout.getNextStep().setOnClickListener { onNextClicked() }
        getBinding().validationLayout.navigationListener = navigationListener
        ViewUtils.showSoftInput2(getBinding().validationLayout.getEditText())
    }

    private fun onNextClicked() {
        isSubmitting = true
        // Disabling the button while validation runs stops a second submit before the first result
        // comes back.
        getBinding().validationLayout.getNextStep().isEnabled = false
        getBinding().validationLayout.setLoadingVisible()
        val email = getBinding().validationLayout.getEditText().text.toString().trim()
        emailViewModel.validate(email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands a new observer its last value at once, so without the isSubmitting check
        // an old result would act again when the view is recreated.
        emailViewModel.liveData.observe(viewLifecycleOwner) {
            if (isSubmitting) {
                when (it) {
                    is EmailViewState.Success -> goToPassword(it)
                    is EmailViewState.Error -> showError(it)
                }
            }
        }
        setUpForm()
        regformViewModel.emailLive.observe(viewLifecycleOwner) { email ->
            if (email.isNotEmpty() && getBinding().validationLayout.getEditText().text.toString() != email) {
                getBinding().validationLayout.getEditText().setText(email)
                getBinding().validationLayout.getEditText().setSelection(email.length)
            }
        }
    }
}
