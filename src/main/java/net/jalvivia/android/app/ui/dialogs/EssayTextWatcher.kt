/*
 * Runs on each edit of the essay input. It enables save only when the fragment accepts the trimmed
 * length, and shows the fragment's error otherwise.
 */
package net.jalvivia.android.app.ui.dialogs

import android.text.Editable
import android.text.TextWatcher
import net.jalvivia.android.user.edit.profile.databinding.EditProfileScrollBinding

class EssayTextWatcher(
    private val binding: EditProfileScrollBinding,
    private val fragment: ThematicAnnounceDialogFragment
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        binding.run {
            // Null text disables save. Five spaces trim to length 0, so they also fail.
            saveButton.isEnabled = editable?.let {
                fragment.isValidLength(it.trim().length)
            } ?: false

            // The error is cleared first so that an old message does not stay once the text
            // becomes valid.
            editBirthdateLabel.error = null
            if (!saveButton.isEnabled)
                editBirthdateLabel.error = fragment.errorMessage
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

}
