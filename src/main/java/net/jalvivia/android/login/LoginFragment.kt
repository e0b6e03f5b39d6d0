/*
 * Hosts the login form. It builds the login module and LoginController in onCreate, registers
 * itself as listener on the form and error views, and implements LoginView so the controller can
 * move the form between loading, error, and enabled or disabled validate states. Field edits and
 * submits go to the controller, and the forgotten-password actions go to the router. A completed
 * login is passed up to the host, which must implement ParentView.
 */
package net.jalvivia.android.login

import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.google.android.gms.common.GoogleApiAvailability
import com.elnovex.executordecorator.bindToStart
import android.ilius.net.captcha.ReCaptcha
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.api.xl.services.OptinsService
import net.jalvivia.android.app.state.ApplicationState
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.common.tracking.PrivacyOptinsSender
import net.jalvivia.android.common.tracking.PrivacyTrackerDataProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.login.core.LoginErrorType
import net.jalvivia.android.login.databinding.LoginFormBinding
import net.jalvivia.android.login.ui.LoginErrorView
import net.jalvivia.android.login.ui.LoginErrorViewModel
import net.jalvivia.android.login.ui.LoginFormView
import net.jalvivia.android.login.ui.LoginFormViewModel
import net.jalvivia.android.login.ui.LoginViewState
import net.jalvivia.android.login.ui.LoginViewState.STATE_ERROR
import net.jalvivia.android.login.ui.LoginViewState.STATE_LOADING
import net.jalvivia.android.login.ui.LoginViewState.STATE_VALIDATE_DISABLED
import net.jalvivia.android.login.ui.LoginViewState.STATE_VALIDATE_ENABLED
import net.jalvivia.android.login.validator.EmailValidator
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.consent.ConsentManager
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.EventTracker
import net.jalvivia.android.ObservableFlag
import net.jalvivia.remoteconfig.RemoteConfig

class LoginFragment(
    private val router: AppRouter,
    private val serviceFactory: ServiceFactory,
    private val credentialStorage: CredentialStorage,
    private val appTracker: AppTracker,
    private val reCaptcha: ReCaptcha,
    private val eventLogger: EventTracker,
    private val consent: ConsentManager,
    private val executorFactory: ExecutorFactory,
    private val remoteConfigHelper: ObservableFlag,
    private val remoteConfig: RemoteConfig
) : ViewBindingFragment<LoginFormBinding>(LoginFormBinding::inflate), LoginView, LoginFormView.FormListener, LoginErrorView.Listener {

    companion object {
        /**
         * Stores the operation code under the same key that onCreate reads back. A fragment
         * created without it logs in with an empty code.
         */
        fun createArguments(opCode: String): Bundle {
            return bundleOf("AUTH_OP_CODE" to opCode)
        }
    }

    private lateinit var loginController: LoginController

    private lateinit var parentView: ParentView

    private lateinit var opAuthCode: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ParentView. Any other host fails at attach time rather
        // than later, when a login completes.
        when (context) {
            is ParentView -> parentView = context
            else -> throw ClassCastException("Context must implement ParentView")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginService = serviceFactory.get(AuthService::class.java)
        val configurationService = serviceFactory.get(ConfigurationService::class.java)
        val loginModule = LoginModule(
            executorFactory,
            loginService,
            credentialStorage,
            eventLogger,
            configurationService,
            remoteConfigHelper,
            remoteConfig,
            PrivacyTrackerDataProvider(context = requireContext(), consent = consent, state = ApplicationState(requireContext())),
            PrivacyOptinsSender(serviceFactory.get(OptinsService::class.java))
        )
        // Built in onCreate so it exists before onViewCreated calls loadCredential and
        // getValidateState.
        loginController = LoginController(
            this,
            EmailValidator(), loginModule.interactor,
            remoteConfig,
            reCaptcha,
            appTracker,
            CaptchaErrorListener(eventLogger)
        )

        // Binds the module's view decorator to this fragment and hands it the controller
        loginModule.view.bindToStart(this).set(loginController)
        // A missing argument bundle and a missing key both give an empty code, never null.
        opAuthCode = arguments?.getString("AUTH_OP_CODE", "") ?: ""
    }

    override fun onDestroyView() {
        getBinding().loginForm.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().loginForm.bindListener(this)
        getBinding().loginForm.binding.errorView.bindListener(this)
        getBinding().loginForm.bindViewModel(LoginFormViewModel(true))
        // Sets the validate button from whatever the fields hold now, using getValidateState.
        getBinding().loginForm.showState(getValidateState())
        // Runs on every view creation, so the stored credential is loaded each time the form is
        // shown.
        loginController.loadCredential()
        getBinding().loginForm.binding.toolbar.setNavigationOnClickListener {
            // The toolbar navigation button hides the keyboard first, then hands the activity to
            // the router.
            hideKeyboard(it)
            router.attachActivity(requireActivity())
        }
    }

    /**
     * Maps the controller's validity check on the current field text to the enabled or disabled
     * validate state. For example, an empty password always gives the disabled state.
     */
    fun getValidateState(): LoginViewState {
        val email = with(getBinding().loginForm.binding) { emailField.text.toString() }
        val password = with(getBinding().loginForm.binding) { passwordField.text.toString() }

        return if (loginController.isValidCredentials(email, password)) STATE_VALIDATE_ENABLED else STATE_VALIDATE_DISABLED
    }

    fun hideKeyboard(view: View) {
        // A detached fragment with a null context and a missing input service both end as no-ops.
        val inputMethodManager = context?.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun showLoading() {
        // Rebinds the form with the false flag, which is used on both the loading and error paths.
        // The true flag comes back in onDismissed and fillCredential.
        getBinding().loginForm.bindViewModel(LoginFormViewModel(false))
        getBinding().loginForm.showState(STATE_LOADING)
    }

    override fun enableValidateButton() {
        getBinding().loginForm.showState(STATE_VALIDATE_ENABLED)
    }

    override fun disableValidateButton() {
        getBinding().loginForm.showState(STATE_VALIDATE_DISABLED)
    }

    override fun showGooglePlayError(errorCode: Int) {
        activity?.let {
            // Shows the Google Play services error dialog for the code from the captcha step, with
            // 33 as the request code. Nothing happens when the fragment has no activity.
            GoogleApiAvailability.getInstance().showErrorDialogFragment(it, errorCode, 33)
        }
    }

    override fun showError(loginErrorType: LoginErrorType) {
        // Errors can arrive after the fragment is being removed or is hidden. In that case they
        // are dropped and the form is left untouched.
        if (!isRemoving && isVisible) {
            getBinding().loginForm.bindViewModel(LoginFormViewModel(false))
            getBinding().loginForm.showState(STATE_ERROR)
            getBinding().loginForm.binding.errorView.bindViewModel(LoginErrorViewModel(loginErrorType))
        }
    }

    override fun onLoginCompleted() {
        parentView.onLoginCompleted()
    }

    override fun fillCredential(credential: Credential) {
        // A stored credential fills the form and enables the validate button at once, without
        // running the validity check again.
        getBinding().loginForm.bindViewModel(LoginFormViewModel(true, credential))
        getBinding().loginForm.showState(STATE_VALIDATE_ENABLED)
    }

    override fun onFieldsChanged(email: String, password: String) {
        loginController.updateValidateButton(email, password)
    }

    override fun onLinkTapped() {
        // Re-enables the validate button, then opens the forgotten-password screen with the email
        // currently typed.
        enableValidateButton()
        startActivity(
            router
                .notificationRoutes()
                .forgottenPassword(getBinding().loginForm.binding.emailField.text.toString())
        )
    }

    override fun onSubmit(email: String, password: String) {
        loginController.login(email, password, opAuthCode)
    }

    override fun onDismissed() {
        // Dismissing the error view returns the form to the true-flag view model with an enabled
        // validate button, whatever the fields contain.
        getBinding().loginForm.bindViewModel(LoginFormViewModel(true))
        getBinding().loginForm.showState(STATE_VALIDATE_ENABLED)
    }

    override fun onActionClicked() {
        // Does the same as onLinkTapped, but is reached from the error view's action instead of
        // the form link.
        enableValidateButton()
        startActivity(
            router
                .notificationRoutes()
                .forgottenPassword(getBinding().loginForm.binding.emailField.text.toString())
        )
    }

    /**
     * Must be implemented by the host context, as checked in onAttach. It is told when the login
     * completes.
     */
    interface ParentView {

        fun onLoginCompleted()
    }
}
