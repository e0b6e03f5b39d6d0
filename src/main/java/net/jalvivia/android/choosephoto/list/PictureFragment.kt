/*
 * Built through newInstance, which stores the picture id and the main flag in the arguments bundle
 * so that onViewCreated can read them back. The listener is not in the bundle:
 * setChoosePhotoListener keeps it only in a field.
 */
package net.jalvivia.android.choosephoto.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.BaseBottomSheetViewBindingFragment
import net.jalvivia.android.photo.databinding.PhotoEditBinding

/**
 * Sheet of actions on one photo of the list: set it as the main photo (offered when it is not)
 * or delete it. A choice goes to the listener and closes the sheet.
 */
class PictureFragment : BaseBottomSheetViewBindingFragment<PhotoEditBinding>(PhotoEditBinding::inflate) {

    /**
     * A recreated fragment starts with null here; with null the buttons still dismiss the sheet
     * but report nothing.
     */
    private var choosePhotoListener: ChoosePhotoListener? = null

    fun setChoosePhotoListener(listener: ChoosePhotoListener) {
        choosePhotoListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id becomes the empty string, and that is what the listener then receives.
        val pictureId = requireArguments().getString(ARG_PICTURE_ID).orEmpty()
        val isMainPicture = requireArguments().getBoolean(ARG_IS_MAIN_PICTURE)
        with(getBinding()) {
            // The label and the primary button exclude each other, so exactly one of them is
            // visible for a given flag.
            label.visibility = if (isMainPicture) View.VISIBLE else View.GONE
            primaryButton.visibility = if (isMainPicture) View.GONE else View.VISIBLE
            primaryButton.setOnClickListener {
                choosePhotoListener?.onSetAsMainPhoto(pictureId)
                dismiss()
            }
            secondaryButton.setOnClickListener {
                choosePhotoListener?.onDeletePhotoClicked(pictureId)
                dismiss()
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val ARG_PICTURE_ID = "picture_id"
        private const val ARG_IS_MAIN_PICTURE = "is_main_picture"

        fun newInstance(pictureId: String, isMainPicture: Boolean) = PictureFragment().apply {
            arguments = bundleOf(ARG_PICTURE_ID to pictureId, ARG_IS_MAIN_PICTURE to isMainPicture)
        }
    }
}
