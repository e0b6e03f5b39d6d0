package net.jalvivia.android.app.ui.dialogs

import android.text.Editable
import android.text.TextWatcher
import net.jalvivia.android.user.edit.profile.databinding.DialogFragmentEditProfileThematicAnnounceBinding

/**
 * Uses the fragment's length rule, so typing and the initial state agree.
 */
class EssayTextWatcher(
    private val binding: DialogFragmentEditProfileThematicAnnounceBinding,
    private val fragment: ThematicAnnounceDialogFragment
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        binding.run {
            // A null editable disables submit.
            submitButton.isEnabled = editable?.let {
                fragment.isValidLength(it.trim().length)
            } ?: false

            // Cleared first, so a now-valid entry drops the previous error.
            inputLayout.error = null
            if (!submitButton.isEnabled)
                inputLayout.error = fragment.errorMessage
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

}
