/*
 * Lays out six photo slots and fills them from a ProfilePhotosViewState. Slot 1 gets `mainPhoto`
 * at position 0, and slots 2–5 get `photosListUrl` entries 0–3 at positions 1–4. Slot 6 gets entry
 * 4, unless `extraPhotoNum` is non-null, in which case it shows that value as a caption. All slots
 * share one listener. The add button, wired separately, calls `onDismiss`, just as tapping an
 * empty slot does.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.app.format.ProfilePhotosViewState
import net.jalvivia.android.user.edit.profile.databinding.EditProfilePhotosBinding

class EditProfilePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: EditProfilePhotosBinding = EditProfilePhotosBinding.inflate(LayoutInflater.from(context), this)

    fun bindPhotos(
        profilePhotosViewState: ProfilePhotosViewState,
        onClickPhotoListener: EditProfileListener
    ) {
        with(binding) {
            photoSlot1.setProfilePhoto(
                photoUrl = profilePhotosViewState.mainPhoto,
                position = 0
            )
            // The listener is set after the photo; this works because the slot reads its listener
            // only when clicked.
            photoSlot1.setListener(onClickPhotoListener)

            // `getOrNull` yields null past the end of the list. For example, with two URLs, slots
            // 2–3 show photos and slots 4–5 show the empty state.
            photoSlot2.setProfilePhoto(
                photoUrl = profilePhotosViewState.photosListUrl.getOrNull(0),
                position = 1
            )
            photoSlot2.setListener(onClickPhotoListener)

            photoSlot3.setProfilePhoto(
                photoUrl = profilePhotosViewState.photosListUrl.getOrNull(1),
                position = 2
            )
            photoSlot3.setListener(onClickPhotoListener)

            photoSlot4.setProfilePhoto(
                photoUrl = profilePhotosViewState.photosListUrl.getOrNull(2),
                position = 3
            )
            photoSlot4.setListener(onClickPhotoListener)

            photoSlot5.setProfilePhoto(
                photoUrl = profilePhotosViewState.photosListUrl.getOrNull(3),
                position = 4
            )
            photoSlot5.setListener(onClickPhotoListener)

            // `extraPhotoNum` is passed as the caption, so any non-null value hides the fifth list
            // URL.
            photoSlot6.setExtraProfilePhoto(
                profilePhotosViewState.photosListUrl.getOrNull(4),
                position = 5,
                profilePhotosViewState.extraPhotoNum
            )
            photoSlot6.setListener(onClickPhotoListener)
        }
    }

    /**
     * Not called by `bindPhotos`, so the add button stays inert until this is called.
     */
    fun setPhotoListener(onClickPhotoListener: EditProfileListener) {
        binding.addButton.setOnClickListener {
            onClickPhotoListener.onDismiss()
        }
    }
}
