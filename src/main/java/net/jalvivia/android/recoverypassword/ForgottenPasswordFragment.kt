/*
 * Collects an email, optionally passes a reCAPTCHA check, asks RecoveryPasswordViewModel to
 * recover the password and shows a sent or error message. The submit button stays disabled while a
 * request is in flight. It is re-enabled by the view model's result or by a captcha failure.
 */
package net.jalvivia.android.recoverypassword

import android.ilius.net.captcha.ReCaptcha
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.common.GoogleApiAvailability
import net.jalvivia.android.R
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Sends a password recovery request for the typed email, after the captcha when remote config holds
 * its key, and shows the outcome.
 */
class ForgottenPasswordFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val captcha: ReCaptcha,
    private val viewModelFactory: () -> RecoveryPasswordViewModelFactory
) : Fragment(R.layout.fragment_forgotten_password) {

    companion object {
        private const val EMAIL = "EMAIL"

        /**
         * The email may be null, which leaves the field empty.
         */
        fun buildArguments(email: String?): Bundle = bundleOf(EMAIL to email)
    }

    private val viewModel: RecoveryPasswordViewModel by viewModels { viewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailField = view.findViewById<EditText>(R.id.emailField)
        val submitButton = view.findViewById<Button>(R.id.submitButton)
        val messageText = view.findViewById<TextView>(R.id.messageText)
        // Prefills only on first creation, so after recreation the restored field keeps what the
        // user typed.
        if (savedInstanceState == null) emailField.setText(arguments?.getString(EMAIL))
        viewModel.liveData.observe(viewLifecycleOwner) { state ->
            submitButton.isEnabled = true
            // Any state other than Success shows the generic error.
            messageText.setText(if (state == RecoveryPasswordState.Success) R.string.forgotten_password_sent else R.string.generic_error)
        }
        submitButton.setOnClickListener {
            submitButton.isEnabled = false
            messageText.text = null
            send(emailField.text.toString(), submitButton, messageText)
        }
    }

    private fun send(email: String, submitButton: Button, messageText: TextView) {
        val captchaKey = remoteConfig.forNamespace("captcha").getString("password_recovery_publickey")
        // Without a configured key, the captcha is skipped and a null token is sent.
        if (captchaKey == null) {
            viewModel.recoverPassword(email, null)
            return
        }
        // The callbacks come in order: a token on success, a failure that shows a generic error,
        // and an error code shown in the Google Play services error dialog, which leaves the
        // message text as it is.
        captcha.verify(captchaKey, { token -> viewModel.recoverPassword(email, token) }, {
            submitButton.isEnabled = true
            messageText.setText(R.string.generic_error)
        }, { code ->
            submitButton.isEnabled = true
            GoogleApiAvailability.getInstance().showErrorDialogFragment(requireActivity(), code, 34)
        })
    }
}
