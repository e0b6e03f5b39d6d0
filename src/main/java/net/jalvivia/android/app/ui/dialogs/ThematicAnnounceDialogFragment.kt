/*
 * A full-screen dialog that edits one text value under a title and reports a changed, trimmed
 * value to an ItemSelectListener along with the stored type number. On every edit,
 * EssayTextWatcher calls back into isValidLength and errorMessage. The starting text is set before
 * the watcher is added, so onViewCreated works out the first save state itself. Saving unchanged
 * text only dismisses.
 */
package net.jalvivia.android.app.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds
import net.jalvivia.android.user.edit.profile.ProfileStyleResIds
import net.jalvivia.android.user.edit.profile.databinding.EditProfileScrollBinding

class ThematicAnnounceDialogFragment : ViewBindingDialogFragment<EditProfileScrollBinding>(
    EditProfileScrollBinding::inflate
) {

    private var validateListener: ItemSelectListener? = null

    /**
     * Missing arguments give 1; newInstance stores position + 1, so a position of 0 also
     * gives 1.
     */
    private val announceType: Int by lazy { arguments?.getInt(THEMATIC_ANNOUNCE_TYPE) ?: 1 }
    private val title: String? by lazy { arguments?.getString(THEMATIC_ANNOUNCE_TITLE) }
    private val value: String? by lazy { arguments?.getString(THEMATIC_ANNOUNCE_VALUE) }
    /**
     * Uses the same bounds, 3 and 250, as isValidLength and the counter max length. All three must
     * change together.
     */
    val errorMessage: String by lazy { getString(ProfileFieldResIds.essay_text_error).format(3, 250) }

    fun setThematicAnnounceValidateListener(thematicAnnounceValidateListener: ItemSelectListener) {
        validateListener = thematicAnnounceValidateListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            ProfileStyleResIds.thematic_announce_dialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().run {
            toolbar.setNavigationOnClickListener { onCloseClick(it) }
            birthdateText.setText(title)
            editBirthdateLabel.editText?.setText(value)
            editBirthdateLabel.setCounterMaxLength(250)
            editBirthdateInput.addTextChangedListener(EssayTextWatcher(this, this@ThematicAnnounceDialogFragment))

            // let also runs on a null length, so the null check sits inside it. A value that trims
            // to 2 characters leaves save disabled.
            saveButton.isEnabled = editBirthdateInput.text?.trim()?.length.let {
                it != null && isValidLength(it)
            }
            saveButton.setOnClickListener { onSaveClick(this, it) }
        }
    }

    /**
     * The range is inclusive: 3 and 250 pass, while 2 and 251 fail.
     */
    fun isValidLength(length: Int): Boolean =
        length in 3..250

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(binding: EditProfileScrollBinding, view: View) {
        with(binding) {
            val text = editBirthdateInput.text.toString().trim()
            // The trimmed text is compared with the stored value as it is. A stored value with
            // surrounding spaces, or a null one, counts as changed even when the visible text is
            // the same. A change is reported without dismissing the dialog.
            if (text != value)
                validateListener?.onItemSelected(announceType, text)
            else dismiss()
        }
    }

    companion object {
        private const val THEMATIC_ANNOUNCE_TYPE = "THEMATIC_ANNOUNCE_TYPE"
        private const val THEMATIC_ANNOUNCE_TITLE = "THEMATIC_ANNOUNCE_TITLE"
        private const val THEMATIC_ANNOUNCE_VALUE = "THEMATIC_ANNOUNCE_VALUE"
        fun newInstance(position: Int, thematicTitle: String?, thematicValue: String?) =
            ThematicAnnounceDialogFragment().apply {
                arguments = bundleOf(
                    THEMATIC_ANNOUNCE_TYPE to position + 1,
                    THEMATIC_ANNOUNCE_TITLE to thematicTitle,
                    THEMATIC_ANNOUNCE_VALUE to thematicValue
                )
            }
    }

}
