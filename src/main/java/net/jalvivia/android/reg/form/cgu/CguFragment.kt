/*
 * Shows the final registration step: three consent checkboxes next to linked legal texts, and a
 * submit button that creates the account. The checkbox listeners write opt-ins into the
 * activity-scoped RegformViewModel and decide whether submit is enabled. A click starts the
 * loading state, then either runs reCaptcha, when remote config holds a captcha key, or calls
 * SignUpViewModel.createAccount directly. The SignUpViewModel state observed in onViewCreated
 * sends the result to success navigation, the email-taken dialog, an inline error or the quit
 * dialog. Link URLs come from the remote config namespace "link", and a missing key gives an empty
 * URL.
 */
package net.jalvivia.android.reg.form.cgu

import android.app.Activity
import android.content.Intent
import android.ilius.net.captcha.ReCaptcha
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.GoogleApiAvailability
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.activity.buildIntentStack
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.R
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegFormStep
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.databinding.RegformQuestionsBinding
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.reg.form.signup.SignUpViewModel
import net.jalvivia.android.reg.form.signup.presenter.SignUpViewState
import net.jalvivia.android.reg.form.signup.ui.EmailAlreadyTakenDialogFragment
import net.jalvivia.android.reg.form.toRegformViewData
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout
import net.jalvivia.android.reg.form.ui.ScrollUtils
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * viewModelFactory is a lambda, so the factory is produced only when signUpViewModel is first
 * read.
 */
class CguFragment(
  private val brandResources: BrandResources,
  private val remoteConfig: RemoteConfig,
  private val reCaptcha: ReCaptcha,
  private val appTracker: AppTracker,
  private val router: AppRouter,
  viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<RegformQuestionsBinding>(RegformQuestionsBinding::inflate), RegformScreen {

  override lateinit var navigationListener: RegFormStepListener
  /**
   * The screen's title is the step code of RegFormStep.CGU.
   */
  override val title = RegFormStep.CGU.stepCode

  /**
   * Scoped to the activity and built with its default factory, so every fragment of the same
   * activity that gets RegformViewModel this way shares this instance and its form data.
   */
  private val regFormViewModel by viewModels<RegformViewModel>(
    { requireActivity() },
    { requireActivity().defaultViewModelProviderFactory }
  )
  /**
   * Scoped to this fragment and built by the injected factory; its liveData drives the result
   * handling in onViewCreated.
   */
  private val signUpViewModel by viewModels<SignUpViewModel>(
    factoryProducer = viewModelFactory
  )

  private fun signUp() {
    // A captcha key in remote config sends sign-up through the captcha path. let returns Unit,
    // which is never null, so the elvis branch runs only when getString gives null, and the
    // account is then created without a token.
    remoteConfig
      .forNamespace(CAPTCHA_PREFS_NAME).getString(CAPTCHA_PREF_KEY_REG_FORM)
      ?.let { showCaptcha() }
      ?:signUpViewModel.createAccount(regFormViewModel.toRegformViewData())
  }

  private fun showCaptcha() {
    appTracker.trackEvent("Signup", "ReCaptcha", null)
    // The same key is read again and passed to verify; only the success callback goes on with
    // sign-up, adding the token to the form data.
    reCaptcha.verify(
      remoteConfig.forNamespace(CAPTCHA_PREFS_NAME).getString(CAPTCHA_PREF_KEY_REG_FORM),
      object : ReCaptcha.SuccessCallback {
        override fun onSuccess(token: String) {
          signUpViewModel.createAccount(regFormViewModel.toRegformViewData(), token)
        }
      },
      object : ReCaptcha.OnCaptchaErrorListener {
        override fun onCaptchaError(e: ReCaptcha.CaptchaException) {
          Timber.tag(TAG_CAPTCHA).e(e)
          showSignUpError()
        }
      },
      object : ReCaptcha.ErrorCodeCallback {
        // The int is passed to GoogleApiAvailability as the Play services error code, with
        // REQUEST_CODE, to show its error dialog.
        override fun onErrorCode(errorDialog: Int) {
          GoogleApiAvailability.getInstance()
            .showErrorDialogFragment(
              requireActivity(), errorDialog,
              REQUEST_CODE
            )
        }
      }
    )
  }

  private fun showEmailTakenDialog(state: SignUpViewState.EmailAlreadyTakenError) {
    // Stops the spinner first, then shows the dialog on the parent fragment manager with the
    // address taken from the state.
    getBinding().loadingButton.setLoading(false)
    EmailAlreadyTakenDialogFragment.newInstance(state.email).show(
      parentFragmentManager,
      EMAIL_ALREADY_TAKEN_TAG
    )
  }

  private fun showSignUpError() {
    // Runs only while resumed; a failure that arrives while the fragment is paused shows and
    // tracks nothing.
    if (isResumed) {
      appTracker.trackEvent("regform", "regform_failed", null)
      // Each call appends a new LaraQuestionLayout holding the error message to buttonsContainer,
      // then scrolls the scroll view through ScrollUtils.
      getBinding().buttonsContainer.addView(
        LaraQuestionLayout(requireContext()).apply {
          setErrorMessage(getString(R.string.regform_error_occurred))
        }
      )
      ScrollUtils.scrollTo(getBinding().scrollView)
      getBinding().loadingButton.setLoading(false)
      appTracker.trackEvent("REGISTRATION", "Registration", "ko")
    }
  }

  private fun showQuitDialog() {
    appTracker.trackEvent("regform", "regform_failed_and_quit", null)
    // Back and outside touches cannot cancel the dialog, so OK is its only button; pressing it
    // opens main home with CLEAR_TOP and CLEAR_TASK.
    AlertDialog.Builder(requireContext())
      .setTitle(R.string.regform_quit_dialog_title)
      .setMessage(R.string.regform_quit_dialog_message)
      .setCancelable(false)
      .setPositiveButton(android.R.string.ok) { di, i ->
        val openAppActivity: Intent = router.mainRoutes().mainHome()
        openAppActivity.addFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(openAppActivity)
      }
      .show()
    // The failed registration is tracked as soon as the dialog shows, not when OK is pressed.
    appTracker.trackEvent("REGISTRATION", "Registration", "ko")
  }

  private fun onPartnersChecked(button: CompoundButton, checked: Boolean) {
    // The partners box only records the opt-in and plays no part in enabling submit.
    regFormViewModel.setGroupPromotionalOffer(checked)
  }

  private fun onSensitiveDataChecked(button: CompoundButton, checked: Boolean) {
    regFormViewModel.setCnilOptin(checked)
    // Checking hides the phoneQuestion error and unchecking shows it again. Submit is enabled only
    // while both newsCheckBox and marketingCheckBox are checked. onTermsChecked applies the same
    // rule from the other box, so the boxes can be ticked in either order.
    getBinding().phoneQuestion.isVisible = !checked
    getBinding().submitButton.isEnabled = checked && getBinding().marketingCheckBox.isChecked
  }

  private fun onTermsChecked(button: CompoundButton, checked: Boolean) {
    // Counterpart of onSensitiveDataChecked for marketingCheckBox: it toggles the emailQuestion
    // error and recomputes submit from both boxes, but writes nothing to the view model.
    getBinding().emailQuestion.isVisible = !checked
    getBinding().submitButton.isEnabled = checked && getBinding().newsCheckBox.isChecked
  }

  private fun onSubmitClicked(button: View) {
    // Loading is turned off again by the success, email-taken and generic-error paths.
    getBinding().loadingButton.setLoading(true)
    signUp()
  }

  private fun navigateToSuccess() {
    getBinding().loadingButton.setLoading(false)

    appTracker.trackScreen(SUCCESS_SCREEN)
    appTracker.trackEvent("regform", "regform_success", null)

    // The result is set before finish, so it reaches whoever started this activity for a result.
    activity?.setResult(Activity.RESULT_OK)
    // Home opens on the profile_capture section; the redirect extra from the launching intent, if
    // there is one, is passed to buildIntentStack.
    val navigationStack = requireActivity().buildIntentStack(
        router.homeRoutes().home(section = "profile_capture"),
        requireActivity().intent.getParcelableExtra("net.jalvivia.android.intent.extra.redirect")
    )
    // Edit profile is added last. The flags go on the first intent, so the new task starts from
    // home and the later intents stack on it.
    navigationStack.plus(router.editProfileRoutes().editProfileHome()).apply {
      firstOrNull()?.apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      }
    }.also(requireActivity()::startActivities)
    // The registration activity closes once the new task has been started.
    requireActivity().finish()
  }

  private fun setupPartnersText() {
    // The resource is a format template filled with the group name; the pattern must appear in the
    // formatted text, or addLinkSpan only logs an error.
    val partnershipsText = getString(R.string.cgu_partners_offers).format(brandResources.groupName)
    val partnershipsPattern = getString(R.string.cgu_partners_pattern)

    val spannablePartner = SpannableString(partnershipsText)
    addLinkSpan(spannablePartner, partnershipsText, partnershipsPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_PARTNERSHIPS) ?: "")
    getBinding().titleText.text = spannablePartner
    getBinding().titleText.movementMethod = LinkMovementMethod.getInstance()
    getBinding().titleText.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.hintColor))
    // termsCheckBox is wired to the partners handler, so it only updates the promotional-offer
    // opt-in.
    getBinding().termsCheckBox.setOnCheckedChangeListener(::onPartnersChecked)
  }

  private fun setupSensitiveDataCheckbox() {
    setupSensitiveDataText()
    // This error stays visible until newsCheckBox is checked.
    getBinding().phoneQuestion
      .setErrorMessage(getString(R.string.metas_privacy_check_not_accepted).format(brandResources.name))
    getBinding().newsCheckBox.setOnCheckedChangeListener(::onSensitiveDataChecked)
  }

  private fun setupTermsCheckbox() {
    setupTermsText()
    getBinding().emailQuestion
      .setErrorMessage(getString(R.string.metas_terms_check_not_accepted))
    getBinding().marketingCheckBox.setOnCheckedChangeListener(::onTermsChecked)
  }

  private fun setupSensitiveDataText() {
    val sensitiveDataText = getString(R.string.cgu_sensitive_data_body).format(brandResources.name)
    val dataPattern = getString(R.string.cgu_sensitive_data_pattern)
    val safetyPattern = getString(R.string.cgu_sensitive_data_messages_pattern)

    val spannableSubtitle = SpannableString(sensitiveDataText)
    // Both spans go on a SpannableString built from sensitiveDataText, so the indices found in
    // that string line up with the spans.
    addLinkSpan(spannableSubtitle, sensitiveDataText, dataPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_SENSITIVE_DATA) ?: "")
    addLinkSpan(spannableSubtitle, sensitiveDataText, safetyPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_SAFETY_MONITORING) ?: "")
    getBinding().subtitleText.text = spannableSubtitle
    getBinding().subtitleText.movementMethod = LinkMovementMethod.getInstance()
    getBinding().subtitleText.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.hintColor))
  }

  private fun setupTermsText() {
    val termsText = getString(R.string.cgu_terms_body)
    val cguPattern = getString(R.string.cgu_terms_pattern)
    val privacyPattern = getString(R.string.cgu_terms_privacy_policy_pattern)
    val cookiesPattern = getString(R.string.cgu_terms_cookie_policy_pattern)
    val visibilityPattern = getString(R.string.cgu_terms_visibility_pattern)

    val spannableCgu = SpannableString(termsText)
    // Each of the four patterns gets its own URL; if a pattern appears more than once in the body,
    // only its first occurrence is linked.
    addLinkSpan(spannableCgu, termsText, cguPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_TERMS) ?: "")
    addLinkSpan(spannableCgu, termsText, privacyPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_PRIVACY) ?: "")
    addLinkSpan(spannableCgu, termsText, cookiesPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_COOKIES) ?: "")
    addLinkSpan(spannableCgu, termsText, visibilityPattern, remoteConfig.forNamespace(CONFIG_LINK_PREFS_NAME).getString(REMOTE_CONFIG_VISIBILITY) ?: "")
    getBinding().footerText.text = spannableCgu
    getBinding().footerText.movementMethod = LinkMovementMethod.getInstance()
    getBinding().footerText.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.hintColor))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observed with viewLifecycleOwner, so states arrive only while the view is at least started,
    // and the observer is removed when the view is destroyed.
    signUpViewModel.liveData.observe(viewLifecycleOwner) { signUpViewState ->
      when(signUpViewState) {
        is SignUpViewState.Success -> navigateToSuccess()
        is SignUpViewState.EmailAlreadyTakenError -> showEmailTakenDialog(signUpViewState)
        is SignUpViewState.GenericError -> showSignUpError()
        is SignUpViewState.Unauthorized -> showQuitDialog()
      }
    }
    getBinding().nameQuestion
      .setQuestionMessage(mapOf(getString(R.string.cgu_question).format(brandResources.name) to false))
    setupTermsCheckbox()
    setupSensitiveDataCheckbox()
    setupPartnersText()
    getBinding().submitButton.setOnClickListener(::onSubmitClicked)
  }

  private companion object {
    const val TAG_CAPTCHA = "RegFormCaptcha"
    const val EMAIL_ALREADY_TAKEN_TAG = "EMAIL_ALREADY_TAKEN_TAG"
    const val REQUEST_CODE = 31
    const val SUCCESS_SCREEN = "/signup/success"
    const val CAPTCHA_PREFS_NAME = "captcha"
    /**
     * When this key has a value in the captcha namespace, sign-up goes through reCaptcha.
     */
    const val CAPTCHA_PREF_KEY_REG_FORM = "CAPTCHA_PREF_KEY_CAPTCHA_REGFORM"
    /**
     * Namespace that holds the legal link URLs; each key below picks one link.
     */
    const val CONFIG_LINK_PREFS_NAME = "link"
    const val REMOTE_CONFIG_PARTNERSHIPS = "partnerships"
    const val REMOTE_CONFIG_SENSITIVE_DATA = "sensitive_data"
    const val REMOTE_CONFIG_SAFETY_MONITORING = "safety_monitoring"
    const val REMOTE_CONFIG_TERMS = "terms"
    const val REMOTE_CONFIG_PRIVACY = "privacy"
    const val REMOTE_CONFIG_COOKIES = "cookies"
    const val REMOTE_CONFIG_VISIBILITY = "visibility"
  }
}
