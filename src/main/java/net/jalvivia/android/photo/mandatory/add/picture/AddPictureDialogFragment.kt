/*
 * Shows a styled bottom sheet of picture-source actions and forwards each tap to whichever
 * AddPictureListener was last passed to setPictureListener. When no listener has been set, the
 * taps do nothing. The close button only dismisses the sheet.
 */
package net.jalvivia.android.photo.mandatory.add.picture

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.BaseBottomSheetViewBindingFragment
import net.jalvivia.android.photo.R
import net.jalvivia.android.photo.databinding.PhotoActionsBinding

class AddPictureDialogFragment :
    BaseBottomSheetViewBindingFragment<PhotoActionsBinding>(PhotoActionsBinding::inflate) {

    /**
     * Set only through setPictureListener; while it is null, the three notify methods are no-ops.
     */
    private var pictureListener: AddPictureListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AddPictureDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caption view calls the gallery callback, the subtitle the Facebook callback and the
        // title the camera callback; none of these handlers dismisses the sheet.
        getBinding().caption.setOnClickListener(::notifyGalleryClick)
        getBinding().subtitle.setOnClickListener(::notifyFacebookClick)
        getBinding().title.setOnClickListener(::notifyCameraClick)
        getBinding().button.setOnClickListener(::dismissDialog)
    }

    fun setPictureListener(addPictureListener: AddPictureListener) {
        pictureListener = addPictureListener
    }

    private fun notifyGalleryClick(view: View) {
        pictureListener?.onGalleryClick()
    }

    private fun notifyFacebookClick(view: View) {
        pictureListener?.onFacebookClick()
    }

    private fun notifyCameraClick(view: View) {
        pictureListener?.onCameraClick()
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }
}
