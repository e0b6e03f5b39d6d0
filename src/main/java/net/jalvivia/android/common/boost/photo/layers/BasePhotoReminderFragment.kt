/*
 * Base dialog for the photo reminders. It shows the shared popup layout full screen, with no title
 * bar and a transparent window background. A tap on the frame or the image dismisses it.
 * Subclasses fill the card with their own content and may call openNextScreen, which starts the
 * edit-basics screen and closes the dialog.
 */
package net.jalvivia.android.common.boost.photo.layers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import net.jalvivia.android.common.boost.photo.layers.databinding.FragmentAddPhotoPopupBinding
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter

/**
 * Base class displaying the boost reminder dialog to invite users to add a photo
 * to their profile.
 */
public abstract class BasePhotoReminderFragment : ViewBindingDialogFragment<FragmentAddPhotoPopupBinding>(
    FragmentAddPhotoPopupBinding::inflate
) {
    lateinit var router: AppRouter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, before a click can reach openNextScreen.
        router = DependencyRegistry.get()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            // requestFeature must run before the dialog's content is set, which is why it is done
            // while the dialog is being created.
            it.window?.apply {
                // Request no title bar
                requestFeature(Window.FEATURE_NO_TITLE)
                // Transparent background
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

    override fun onResume() {
        dialog?.window?.attributes?.apply {
            // Fill the screen
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the attributes back is what applies the new size; changing the returned
            // object alone does not update the window.
            dialog?.window?.attributes = this
        }
        // Call super onResume after sizing
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on the frame around the card is treated as a negative answer and only dismisses,
        // as the close image does.
        getBinding().frame.setOnClickListener(::onNegativeClick)

        getBinding().image.setOnClickListener(::onCloseClick)
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onNegativeClick(view: View) {
        dismiss()
    }

    open fun openNextScreen() {
        startActivity(router.editProfileRoutes().editBasics())
        dismiss()
    }
}
