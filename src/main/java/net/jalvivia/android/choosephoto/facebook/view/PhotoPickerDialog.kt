/*
 * Builds a confirmation dialog that previews one Facebook picture and reports it to a listener
 * when the user accepts. createDialog inflates a layout holding a progress indicator and an image,
 * then wires OK and Cancel. It leaves image loading to the show listener, so the size choice can
 * use the window's decor view width. onDialogShown picks a size for that width and loads it with
 * Glide, swapping the progress view for the image on success.
 */
package net.jalvivia.android.choosephoto.facebook.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPictureSize
import net.jalvivia.android.choosephoto.facebook.FacebookPictureSelector
import net.jalvivia.android.photo.PhotoStrings
import net.jalvivia.android.photo.databinding.PhotoLoadingBinding

class PhotoPickerDialog(private val context: Context, private val photo: FacebookPicture, private val listener: PictureSelectionListener) {

    interface PictureSelectionListener {
        fun onPictureChosen(picture: FacebookPicture)
    }

    /**
     * The listener is called before dismissing, so the picture is reported even though the dialog
     * then closes.
     */
    private fun onOkClicked(di: DialogInterface, which: Int) {
        listener.onPictureChosen(photo)
        di.dismiss()
    }

    private fun onCancelClicked(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    // Loads the picture size matching the dialog width once the dialog is shown.
    private fun onDialogShown(alertDialog: AlertDialog, binding: PhotoLoadingBinding, di: DialogInterface) {
        // Both the width and the chosen size may be null, and a null size gives Glide a null URL
        // to load.
        val size: FacebookPictureSize? = FacebookPictureSelector().selectPictureSize(photo, alertDialog.window?.decorView?.width)
        Glide.with(context)
            .load(size?.url)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    binding.progress.visibility = View.GONE
                    binding.image.visibility = View.VISIBLE
                    // Returning false lets Glide still put the drawable into the image view.
                    return false
                }

                // On failure, the progress indicator stays visible and the image stays hidden.
                // Returning false leaves Glide's own failure handling in place.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }
            })
            .into(binding.image)
    }

    fun createDialog(): AlertDialog {
        val binding: PhotoLoadingBinding = PhotoLoadingBinding.inflate(LayoutInflater.from(context))
        val builder = MaterialAlertDialogBuilder(context)

        builder.setTitle(PhotoStrings.facebookPhotoDialogTitle)
        builder.setPositiveButton(android.R.string.ok) { di, which -> onOkClicked(di, which) }
        builder.setNegativeButton(android.R.string.cancel) { di, which -> onCancelClicked(di, which) }
        builder.setView(binding.root)

        val dialog = builder.create()
        // The load runs again each time this dialog is shown.
        dialog.setOnShowListener { di -> onDialogShown(dialog, binding, di) }
        return dialog
    }
}
