/*
 * Bottom sheet offering the places a picture can come from. Three of its bound views forward taps
 * to the matching AddPictureListener method, and the fourth dismisses the sheet. The listener is
 * not passed in, so it must be assigned before any of those three views is tapped.
 */
package net.jalvivia.android.choosephoto.list

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.BaseBottomSheetViewBindingFragment
import net.jalvivia.android.photo.PhotoStyles
import net.jalvivia.android.photo.databinding.PhotoActionsBinding

class AddPictureDialogFragment :
    BaseBottomSheetViewBindingFragment<PhotoActionsBinding>(PhotoActionsBinding::inflate) {

    /**
     * This class never assigns it. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addPictureListener: AddPictureListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, PhotoStyles.addPictureDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding names don't match their actions: caption opens the gallery, subtitle Facebook,
        // title the camera, and button cancels.
        getBinding().caption.setOnClickListener { view -> onGalleryClicked(view) }
        getBinding().subtitle.setOnClickListener { view -> onFacebookClicked(view) }
        getBinding().title.setOnClickListener { view -> onCameraClicked(view) }
        getBinding().button.setOnClickListener { view -> onCancelClicked(view) }
    }

    fun onGalleryClicked(view: View) {
        addPictureListener.openGallery()
    }

    fun onFacebookClicked(view: View) {
        addPictureListener.openFacebook()
    }

    fun onCameraClicked(view: View) {
        addPictureListener.openCamera()
    }

    fun onCancelClicked(view: View) {
        dismiss()
    }
}
