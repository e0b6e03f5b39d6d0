/*
 * A single photo slot whose inner flipper shows child 0 (empty), child 1 (loaded photo) or child 2
 * (caption text). Clicks are reported to a shared EditProfileListener. A photo reports its
 * position, the caption reports 5, and an empty slot calls `onDismiss`. The listener field is read
 * at click time, so `setListener` may be called after the setters.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import net.jalvivia.android.user.edit.profile.ProfileDrawables
import net.jalvivia.android.user.edit.profile.databinding.EditProfilePhotoBinding

class EditProfilePhotoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: EditProfilePhotoBinding = EditProfilePhotoBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: EditProfileListener? = null

    /**
     * A non-null caption takes precedence: `photoUrl` and `position` are then ignored.
     */
    fun setExtraProfilePhoto(photoUrl: String?, position: Int, caption: String?) {
        if (caption != null) {
            binding.photoFlipper.displayedChild = 2
            binding.captionText.text = caption
            binding.captionText.setOnClickListener {
                // Always reports index 5, whatever `position` was passed.
                listener?.onItemSelected(5)
            }
        } else {
            setProfilePhoto(photoUrl, position)
        }
    }

    fun setListener(onClickPhotoListener: EditProfileListener) {
        listener = onClickPhotoListener
    }

    fun setProfilePhoto(photoUrl: String?, position: Int) {
        if (photoUrl != null) {
            // Glide loads the image asynchronously and shows the placeholder drawable until the
            // load finishes.
            Glide.with(context).load(photoUrl)
                .placeholder(ProfileDrawables.placeholderDrawable)
                .into(binding.photoImage)
            binding.photoFlipper.displayedChild = 1
            binding.photoCard.setOnClickListener {
                listener?.onItemSelected(position)
            }
        } else {
            // The empty state listens on `photoFrame` rather than `photoCard`.
            binding.photoFlipper.displayedChild = 0
            binding.photoFrame.setOnClickListener {
                listener?.onDismiss()
            }
        }
    }

    companion object
}
