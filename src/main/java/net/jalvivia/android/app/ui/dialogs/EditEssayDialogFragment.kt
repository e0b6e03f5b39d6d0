/*
 * Full-style dialog for editing a text, pre-filled from the "PROFILE_ESSAY" argument that create
 * stores. After every edit, a text watcher enables save only when the trimmed length is 3..2000
 * and shows a formatted error when the field length is outside that range. On save, the trimmed
 * text goes to the listener if it differs from the initial value, and an unchanged text just
 * dismisses. Losing focus on the input hides the soft keyboard.
 */
package net.jalvivia.android.app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.user.edit.profile.R
import net.jalvivia.android.user.edit.profile.databinding.EditProfileFormBinding

class EditEssayDialogFragment :
    ViewBindingDialogFragment<EditProfileFormBinding>(EditProfileFormBinding::inflate) {

    companion object{
        fun create(essay: String?): EditEssayDialogFragment {
            val fragment = EditEssayDialogFragment()
            fragment.arguments = bundleOf(
                "PROFILE_ESSAY" to essay
            )
            return fragment
        }
    }

    /**
     * A plain field, not kept in arguments, so it is null until setEssayValidateListener is
     * called; a changed text is then dropped on save.
     */
    private var essayValidateListener: ThematicAnnounceListener? = null
    /**
     * Read from arguments on first access; null when the argument is absent or was passed as null.
     */
    private val profileEssay: String? by lazy(ProfileEssayProvider())
    /**
     * Resolved on first read, which needs the fragment attached because getString uses its
     * context.
     */
    private val errorMessage: String by lazy(ErrorMessageProvider())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditEssayDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getBinding()) {
            toolbar.setNavigationOnClickListener {
                onCancelClick(it)
            }

            nameLayout.editText?.setText(profileEssay)
            // Same upper bound as isEssayLengthValid.
            nameLayout.counterMaxLength =
                2000

            nameInput.addTextChangedListener(EssayTextWatcher(this))

            nameInput.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }

            saveButton.apply {
                // Initial state, since the setText above ran before the watcher was added; for
                // example "  ab " trims to 2, so save starts disabled.
                isEnabled = isEssayLengthValid(
                    nameInput.text?.trim()?.length ?: 0
                )
                setOnClickListener {
                    onSaveClick(getBinding(), it)
                }
            }
        }

    }

    /**
     * Inclusive bounds: 3 and 2000 pass, 2 and 2001 fail.
     */
    private fun isEssayLengthValid(length: Int) = length in 3..2000


    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            hideKeyboard(view)
        }
    }

    private fun onSaveClick(formBinding: EditProfileFormBinding, view: View) {
        // Only the input is trimmed: stored "hello" and input "hello  " compare equal and dismiss,
        // while a null stored value never equals it, so any text is submitted.
        val essay = formBinding.nameInput.text.toString().trim()
        if (essay != profileEssay) {
            essayValidateListener?.onValueSubmitted(essay)
        } else {
            dismiss()
        }
    }

    private fun hideKeyboard(view: View) {
        (view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    fun setEssayValidateListener(essayValidateListener: ThematicAnnounceListener) {
        this.essayValidateListener = essayValidateListener
    }

    private inner class EssayTextWatcher(private val formBinding: EditProfileFormBinding) : TextWatcher {

        override fun afterTextChanged(p0: Editable?) {
            formBinding.saveButton.isEnabled = isEssayLengthValid(
                p0?.trim()?.length ?: 0
            )

            // Cleared first so that a valid length leaves no error from an earlier edit.
            formBinding.nameLayout.error = null
            // Uses the untrimmed field length, unlike the button check above: "ab  " (4 raw, 2
            // trimmed) disables save but shows no error.
            if (!isEssayLengthValid(formBinding.nameInput.length())) {
                formBinding.nameLayout.error = errorMessage
            }
        }

        override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) = Unit

        override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) = Unit

    }

    private inner class ProfileEssayProvider : () -> String? {
        override fun invoke(): String? = arguments?.getString("PROFILE_ESSAY")
    }

    private inner class ErrorMessageProvider : () -> String {
        /**
         * Fills the message with the same bounds that isEssayLengthValid checks.
         */
        override fun invoke(): String = getString(R.string.essay_text_error)
            .format(3, 2000)
    }

}
