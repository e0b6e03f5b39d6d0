/*
 * Lets the member change the password: the two new-password fields must match before the request
 * goes out, and the result comes back through a callback that re-enables submit and writes a
 * message into the footer. Navigation hands the activity to the router and cancel goes back.
 */
package net.jalvivia.android.app.screen.activities.settings

import android.os.Bundle
import android.view.View
import net.jalvivia.android.R
import net.jalvivia.android.app.account.password.PasswordInteractor
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.settings.password.databinding.PasswordFragmentBinding

/**
 * The password change screen (route /account/password): the current password, the new one twice.
 */
class PasswordSettingsFragment(
    private val router: AppRouter,
    private val presenter: PasswordInteractor
) : ViewBindingFragment<PasswordFragmentBinding>(PasswordFragmentBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing once the fragment is detached, since activity is then null.
        getBinding().toolbar.setNavigationOnClickListener {
            activity?.let(router::attachActivity)
        }
        getBinding().cancelButton.setOnClickListener { activity?.onBackPressed() }
        getBinding().submitButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val binding = getBinding()
        val password = binding.newPasswordField.text.toString()
        // A mismatch is caught locally, so no request is sent.
        if (password != binding.confirmPasswordField.text.toString()) {
            showFooter(getString(R.string.settings_password_mismatch))
            return
        }
        // Disabled until the callback runs, so a second tap cannot send another request meanwhile.
        binding.submitButton.isEnabled = false
        presenter.changePassword(binding.currentPasswordField.text.toString(), password) { error ->
            if (view == null) return@changePassword
            getBinding().submitButton.isEnabled = true
            // A null error means success, an empty one gets the generic message, and any other
            // text is shown as given.
            showFooter(
                when {
                    error == null -> getString(R.string.settings_password_changed)
                    error.isEmpty() -> getString(R.string.settings_password_error)
                    else -> error
                }
            )
        }
    }

    private fun showFooter(text: String) {
        getBinding().root.findViewById<android.widget.TextView>(R.id.password_footer_text_id).text = text
    }
}
