/*
 * A bottom sheet, built through newInstance with an origin and an index, that reports one of two
 * choices to the listener given to setAnswerListener. A tap on valueText or titleText passes the
 * stored origin and index back unchanged and then dismisses. With no listener set, a tap only
 * dismisses.
 */
package net.jalvivia.android.app.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.BaseBottomSheetViewBindingFragment
import net.jalvivia.android.user.edit.profile.ProfileStyleResIds
import net.jalvivia.android.user.edit.profile.databinding.EditProfileRowBinding

class AnswerDialogFragment : BaseBottomSheetViewBindingFragment<EditProfileRowBinding>(
    EditProfileRowBinding::inflate
) {

    /**
     * Kept in a plain field, not in the arguments, so a recreated instance has no listener until
     * setAnswerListener is called again.
     */
    private var listener: AnswerListener? = null

    /**
     * Throws if the arguments are missing, because null cannot be cast to ContentKind. bundleOf
     * accepts only Bundle-storable types, so ContentKind must be one of them.
     */
    private val answerOrigin: ContentKind by lazy { arguments?.get(ANSWER_ORIGIN) as ContentKind }
    /**
     * Missing arguments give 0, the same as an index of 0 passed to newInstance.
     */
    private val index: Int by lazy { arguments?.getInt(ANSWER_TYPE) ?: 0 }

    fun setAnswerListener(answerListener: AnswerListener) {
        listener = answerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here and not in
        // onViewCreated.
        setStyle(STYLE_NO_TITLE, ProfileStyleResIds.modify_answer_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().run {
            // valueText reports an edit and titleText a deletion. Both then dismiss.
            valueText.setOnClickListener { onPositiveClick(it) }
            titleText.setOnClickListener { onNegativeClick(it) }
        }
    }

    private fun onPositiveClick(view: View) {
        listener?.onAnswerEdited(answerOrigin, index)
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        listener?.onAnswerDeleted(answerOrigin, index)
        dismiss()
    }

    companion object {
        private const val ANSWER_ORIGIN = "ANSWER_ORIGIN"
        private const val ANSWER_TYPE = "ANSWER_TYPE"
        fun newInstance(answerOrigin: ContentKind, index: Int) =
            AnswerDialogFragment().apply {
                // These keys must match the ones the lazy properties read back.
                arguments = bundleOf(ANSWER_ORIGIN to answerOrigin, ANSWER_TYPE to index)
            }

    }
}
