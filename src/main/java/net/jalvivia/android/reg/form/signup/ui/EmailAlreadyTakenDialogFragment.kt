package net.jalvivia.android.reg.form.signup.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.reg.form.R

/**
 * Tells that the email given in the form already has an account; the user corrects it and submits again.
 */
class EmailAlreadyTakenDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.email_already_taken_message, requireArguments().getString(EMAIL)))
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        private const val EMAIL = "EMAIL"

        fun newInstance(email: String) = EmailAlreadyTakenDialogFragment().apply { arguments = bundleOf(EMAIL to email) }
    }
}
