/*
 * Bottom sheet offering a save action and, in the deletable variant, a delete action. create
 * stores a parcelable option under "ARG_OPTIONS", and the options getter reads it back on every
 * access. Tapping valueText calls onSave and tapping titleText calls onDelete. Each tap notifies
 * the listener first and then dismisses the sheet. Without a listener, a tap only dismisses.
 */
package net.jalvivia.android.app.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import kotlinx.parcelize.Parcelize
import net.jalvivia.android.common.fragment.BaseBottomSheetViewBindingFragment
import net.jalvivia.android.user.edit.profile.R
import net.jalvivia.android.user.edit.profile.databinding.EditProfileRowBinding

class ModifyAnswerDialogFragment :
    BaseBottomSheetViewBindingFragment<EditProfileRowBinding>(EditProfileRowBinding::inflate) {

    companion object {

        fun create(options: ModifyAnswerOptions): ModifyAnswerDialogFragment {
            val fragment = ModifyAnswerDialogFragment()
            fragment.arguments = bundleOf(
                "ARG_OPTIONS" to options
            )
            return fragment
        }

    }

    /**
     * Throws IllegalStateException without arguments and IllegalArgumentException without the key,
     * so instances should come from create.
     */
    private val options: ModifyAnswerOptions
        get() = requireNotNull(requireArguments().getParcelable<ModifyAnswerOptions>("ARG_OPTIONS"))

    /**
     * Not kept in arguments; null until setModifyListener is called.
     */
    private var modifyListener: ModifyAnswerListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ModifyAnswerDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().valueText.setOnClickListener { onSaveClick(it) }
        getBinding().titleText.setOnClickListener { onDeleteClick(it) }

        // Only the deletable variant shows the delete action
        getBinding().titleText.visibility = when (options) {
            ModifyAnswerOptions.FixedOptions -> View.GONE
            ModifyAnswerOptions.DeletableOptions -> View.VISIBLE
        }
    }

    private fun onSaveClick(view: View) {
        modifyListener?.onSave()
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        modifyListener?.onDelete()
        dismiss()
    }

    fun setModifyListener(modifyRefListListener: ModifyAnswerListener) {
        this.modifyListener = modifyRefListListener
    }

    /**
     * Sealed, so the visibility when in onViewCreated needs no else branch, and adding a subclass
     * makes it fail to compile until it is updated.
     */
    @Parcelize
    sealed class ModifyAnswerOptions : Parcelable {

        @Parcelize
        object FixedOptions : ModifyAnswerOptions()

        @Parcelize
        object DeletableOptions : ModifyAnswerOptions()
    }

}
