/*
 * Drives an event registration screen. It asks the registration interactor to load the event named
 * by its arguments, shows the outcome on a three-page ViewFlipper, and sends the filled form to
 * the subscribe interactor. Results come back through the two LiveData streams supplied at
 * construction, which are observed with the view lifecycle owner. The three text fields validate
 * when they lose focus and, together with the terms checkbox, decide whether the submit and cancel
 * buttons are enabled. Some outcomes open product pages for a result, and onActivityResult then
 * either leaves through the router or reloads the event.
 */
package net.jalvivia.android.socialevents.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.registration.core.EventRegistrationInteractor
import net.jalvivia.android.socialevents.registration.databinding.FragmentEventRegistrationBinding
import net.jalvivia.android.socialevents.registration.presentation.RegistrationEvent
import net.jalvivia.android.socialevents.registration.presentation.EventRegistrationViewData
import net.jalvivia.android.socialevents.registration.subscribe.core.EventSubscribeInteractor
import net.jalvivia.android.socialevents.registration.subscribe.presenter.EventSubscribeState
import net.jalvivia.android.socialevents.registration.validator.firstNameIsValid
import net.jalvivia.android.socialevents.registration.validator.lastNameIsValid
import net.jalvivia.android.socialevents.registration.validator.phoneIsValid

/**
 * Every collaborator arrives through the constructor, so whatever creates the fragment must supply
 * the router, both interactors and the two streams those interactors feed.
 */
class EventRegistrationFragment(
    private val router: AppRouter,
    private val eventRegistrationInteractor: EventRegistrationInteractor,
    private val eventSubscribeInteractor: EventSubscribeInteractor,
    private val eventLiveData: LiveData<RegistrationEvent>,
    private val subscribeLiveData: LiveData<EventSubscribeState>
) : ViewBindingFragment<FragmentEventRegistrationBinding>(FragmentEventRegistrationBinding::inflate) {

    /**
     * View the subscribe snackbar anchors to. It is promoCard when the event has a price and
     * progressContainer otherwise. It stays null until showContent first runs, and showSnackbar
     * shows nothing while it is null.
     */
    private var visibleLayout: View? = null

    /**
     * The argument is read only on first access and then cached for the fragment's lifetime. If
     * the argument is missing, that first access throws IllegalArgumentException, which happens
     * early in onViewCreated.
     */
    private val eventIdLazy = lazy {
        arguments?.getString(EVENT_ID_ARGUMENT) ?: throw IllegalArgumentException("EventId should not be null")
    }

    private val eventId: String
        get() = eventIdLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The form, toolbar and error bindings each carry a toolbar, and all three get the same
        // navigation handler.
        setupToolbars(
            getBinding().formBinding.toolbar,
            getBinding().toolbarBinding.toolbar,
            getBinding().errorBinding.toolbar
        )

        // Retry first returns the flipper to page 0 so that page shows while the new request is
        // pending. The result then arrives again through eventLiveData.
        getBinding().errorBinding.errorPage.setOnRetryClickListener {
            getBinding().flipper.showPage(0)
            eventRegistrationInteractor.register(eventId)
        }

        // Registration is requested before the observers are attached. This still works because
        // LiveData hands its latest value to an observer once that observer becomes active.
        eventRegistrationInteractor.register(eventId)
        bindListeners()

        // Error flips to page 2, Closed opens the command page, and Success fills the form on page
        // 1. Because the stream keeps its last value, a recreated view receives the last event
        // again.
        eventLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is RegistrationEvent.Error -> showLoading()
                is RegistrationEvent.Closed -> openCommandForEvent()
                is RegistrationEvent.Success -> showContent(event.event)
            }
        }

        // Done shows the snackbar, Redirect leaves through the router, and Command opens the same
        // command page as a closed event.
        subscribeLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                is EventSubscribeState.EventSubscribeStateDone -> showSnackbar()
                is EventSubscribeState.EventSubscribeStateRedirect -> onSubscribeDone()
                is EventSubscribeState.EventSubscribeStateCommand -> openCommandForSubscribe()
            }
        }
    }

    /**
     * Fills page 1 from the view data. Example: with price null, card and promoCard are hidden,
     * progressContainer is shown and becomes the snackbar anchor.
     */
    private fun showContent(event: EventRegistrationViewData) = with(getBinding()) {
        flipper.showPage(1)

        with(formBinding) {
            legalText.text = event.title
            titleText.text = event.description

            // This mapping matches bindListeners and submitRegistration: emailInput carries the
            // first name, passwordInput the last name and birthdateInput the phone.
            emailInput.fillField(event.firstName)
            passwordInput.fillField(event.lastName)
            birthdateInput.fillField(event.phone)

            descriptionText.text = event.email

            val price = event.price
            val isPricePresent = price != null
            if (price != null) {
                helpText.text = getString(R.string.event_registration_price_summary, price.price)
                birthdateLabel.text = price.price
                footerText.text = price.type
                // passIncentive both decides whether the label is visible and supplies its text.
                // Tapping the label opens the pass page through goToPass.
                emailLabel.isVisible = price.passIncentive != null
                emailLabel.text = price.passIncentive
            }

            // These lines run whether or not a price exists, so a later event without a price
            // hides cards that an earlier one showed.
            card.isVisible = isPricePresent
            promoCard.isVisible = isPricePresent
            progressContainer.isGone = isPricePresent
            visibleLayout = if (isPricePresent) promoCard else progressContainer

            errorText.text = event.notice
            // With a null notice the text is cleared and the view is hidden.
            errorText.isVisible = event.notice != null

            // cgu is treated as HTML, so any links in it become tappable.
            termsCheckBox.setLinkText(event.cgu)
        }
    }

    /**
     * Repeated calls with the page already shown leave the flipper untouched.
     */
    private fun ViewFlipper.showPage(index: Int) {
        if (displayedChild != index) {
            displayedChild = index
        }
    }

    private fun showLoading() {
        getBinding().flipper.showPage(2)
    }

    /**
     * Launched for a result. onActivityResult then matches REQUEST_CODE_FOR_COMMAND and leaves
     * through the router, whatever result code comes back.
     */
    private fun openCommandForEvent() {
        startActivityForResult(router.productRoutes().productPage("COMMAND", "1045"), REQUEST_CODE_FOR_COMMAND)
    }

    /**
     * Anchoring places the snackbar above the card or progress container instead of over it.
     */
    private fun showSnackbar() {
        visibleLayout?.let {
            Snackbar.make(getBinding().formBinding.contentLayout, R.string.event_registration_subscribe_message, Snackbar.LENGTH_SHORT)
                .setAnchorView(it)
                .show()
        }
    }

    /**
     * requireActivity throws if the fragment is no longer attached when the state arrives.
     */
    private fun onSubscribeDone() {
        router.attachActivity(activity = requireActivity())
    }

    /**
     * Uses the same page and request code as openCommandForEvent, so onActivityResult handles both
     * cases identically.
     */
    private fun openCommandForSubscribe() {
        startActivityForResult(router.productRoutes().productPage("COMMAND", "1045"), REQUEST_CODE_FOR_COMMAND)
    }

    /**
     * A null value leaves the field as the user left it. A non-null value replaces the text and
     * clears the error without running the field's validator.
     */
    private fun TextInputLayout.fillField(text: String?) {
        text?.let {
            editText?.setText(it)
            clearFieldError()
        }
    }

    private fun bindListeners() = with(getBinding().formBinding) {
        // Each field is paired with its validator and error message, and updateSubmitState checks
        // the same validators again for the buttons.
        emailInput.bindFieldValidation(R.string.event_registration_first_name_error, ::firstNameIsValid)
        passwordInput.bindFieldValidation(R.string.event_registration_last_name_error, ::lastNameIsValid)
        birthdateInput.bindFieldValidation(R.string.event_registration_phone_error, ::phoneIsValid)
        // Focus is moved to formLayout before the buttons' state is recomputed for the new
        // checkbox value.
        termsCheckBox.setOnCheckedChangeListener { _, _ ->
            formLayout.requestFocus()
            updateSubmitState()
        }
        // Both buttons send the same fields; only isCancelled differs.
        submitButton.setOnClickListener { submitRegistration(isCancelled = false) }
        cancelButton.setOnClickListener { submitRegistration(isCancelled = true) }
        emailLabel.setOnClickListener { goToPass() }
    }

    /**
     * Validation runs only when the edit text loses focus, not on each keystroke, so the error
     * message and the buttons update once the user leaves the field. A layout whose editText is
     * null gets no listener.
     */
    private fun TextInputLayout.bindFieldValidation(errorRes: Int, checkValid: (CharSequence?) -> Boolean) {
        editText?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val text = getFieldText()

                if (checkValid.invoke(text)) {
                    clearFieldError()
                } else {
                    error = getString(errorRes)
                }

                hideKeyboard(view)
                updateSubmitState()
            }
        }
    }

    /**
     * When the context is null or the service is not an InputMethodManager, this does nothing.
     */
    private fun hideKeyboard(view: View) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The current texts are sent without validating them again. The outcome returns through
     * subscribeLiveData.
     */
    private fun submitRegistration(isCancelled: Boolean) {
        with(getBinding().formBinding) {
            eventSubscribeInteractor.subscribe(
                eventId,
                emailInput.getFieldText().toString(),
                passwordInput.getFieldText().toString(),
                birthdateInput.getFieldText().toString(),
                isCancelled
            )
        }
    }

    private fun TextInputLayout.getFieldText(): CharSequence? {
        return editText?.text
    }

    private fun goToPass() {
        startActivityForResult(router.productRoutes().productPage("PASS", "1135"), REQUEST_CODE_FOR_PASS)
    }

    /**
     * HTML anchors become spans, and LinkMovementMethod makes those spans respond to taps.
     */
    private fun TextView.setLinkText(source: String) {
        text = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        movementMethod = LinkMovementMethod.getInstance()
        isClickable = true
    }

    /**
     * Reads the current texts instead of earlier results, so a field that was never focused still
     * counts. Example: three valid fields with the box unchecked give false and disable both
     * buttons.
     */
    private fun updateSubmitState(): Boolean = with(getBinding().formBinding) {
        val isFirstNameValid = firstNameIsValid(emailInput.getFieldText())
        val isLastNameValid = lastNameIsValid(passwordInput.getFieldText())
        val isPhoneValid = phoneIsValid(birthdateInput.getFieldText())
        val isTermsAccepted = termsCheckBox.isChecked

        val isFormValid = isFirstNameValid && isLastNameValid && isPhoneValid && isTermsAccepted

        cancelButton.isEnabled = isFormValid
        submitButton.isEnabled = isFormValid

        isFormValid
    }

    /**
     * Besides clearing the error, it makes the custom end icon visible again.
     */
    private fun TextInputLayout.clearFieldError() {
        error = null
        isEndIconVisible = true
        endIconMode = TextInputLayout.END_ICON_CUSTOM
    }

    /**
     * vararg lets any number of toolbars share the handler.
     */
    private fun setupToolbars(vararg toolbars: Toolbar) = toolbars.forEach { toolbar ->
        toolbar.setNavigationOnClickListener {
            router.attachActivity(activity = requireActivity())
        }
    }

    /**
     * Other request codes are ignored. The pass page triggers a reload only when it returns
     * RESULT_OK, and the reload's outcome arrives through eventLiveData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FOR_COMMAND -> router.attachActivity(activity = requireActivity())
            REQUEST_CODE_FOR_PASS -> if (resultCode == Activity.RESULT_OK) {
                eventRegistrationInteractor.register(eventId)
            }
        }
    }

    /**
     * buildArguments is the counterpart of eventIdLazy: a fragment created without these arguments
     * fails on its first eventId access.
     */
    companion object {
        const val EVENT_ID_ARGUMENT = "EventId"

        fun buildArguments(eventId: String) = bundleOf(EVENT_ID_ARGUMENT to eventId)

        /**
         * Two codes tell the two kinds of launched page apart in onActivityResult, and the command
         * page uses one code from two call sites.
         */
        private const val REQUEST_CODE_FOR_COMMAND = 4648
        private const val REQUEST_CODE_FOR_PASS = 7375
    }
}
