/*
 * Shows one Facebook picture as a centre-cropped thumbnail that reports clicks to a listener and
 * tints its background with an accent colour while checked. bind sets the listener, image and
 * tint. setChecked and toggle keep checked and the background in step.
 */
package net.jalvivia.android.choosephoto.facebook

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.photo.ColorIds
import net.jalvivia.android.photo.databinding.PhotoOverlayBinding

class FacebookPhotoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), Checkable {

    private val binding = PhotoOverlayBinding.inflate(LayoutInflater.from(context), this)

    private var checked: Boolean = false

    fun bind(listener: FacebookPhotoItemView.OnPictureClickListener, item: FacebookPicture) {
        // The click listener is replaced on each bind, so a reused view reports only its latest
        // item.
        setOnClickListener { onItemClick(listener, item, it) }
        Glide.with(context)
                .load(item.url)
                .apply(RequestOptions().centerCrop())
                .into(binding.image)
        // bind does not reset checked, so it reapplies the tint for whatever state the view
        // already has.
        updateBackground()
    }

    interface OnPictureClickListener {
        fun onPictureClicked(picture: FacebookPicture)
    }

    private fun onItemClick(listener: OnPictureClickListener, item: FacebookPicture, view: View) {
        listener.onPictureClicked(item)
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(newChecked: Boolean) {
        checked = newChecked
        updateBackground()
    }

    override fun toggle() {
        // This goes through setChecked, so the background is refreshed as well.
        isChecked = !checked
    }

    private fun updateBackground() {
        binding.image.setBackgroundColor(if (checked) getColor(context, ColorIds.snackbarAccent) else Color.TRANSPARENT)
    }
}
