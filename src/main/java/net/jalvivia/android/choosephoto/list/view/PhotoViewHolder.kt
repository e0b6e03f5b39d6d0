/*
 * Binds one ChoosePhotoItem to a photo card. Glide loads the item's url into the center-cropped
 * thumbnail, and the moderation state, status label and main flag set the visibility of the frame,
 * label and badge. A tap on the card reports the item's id and main flag to the listener. Holders
 * are recycled, so every branch sets or clears its view state instead of only setting it.
 */
package net.jalvivia.android.choosephoto.list.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import net.jalvivia.android.choosephoto.list.PictureItemListener
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoItem
import net.jalvivia.android.photo.databinding.PhotoCardBinding
import net.jalvivia.android.tracker.AppTracker

internal class PhotoViewHolder(
    private val choosePhotoListener: PictureItemListener,
    itemView: View,
    private val appTracker: AppTracker,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = PhotoCardBinding.bind(itemView)

    fun bind(item: ChoosePhotoItem) {
        binding.run {
            Glide
                .with(thumbnail.context)
                .load(Uri.parse(item.url))
                .apply(RequestOptions().centerCrop())
                .into(thumbnail)

            // Photos still in moderation are shown in greyscale
            if (item.isInModeration) {
                // Saturation 0 removes all colour, and the else branch clears the filter so a
                // recycled holder does not keep the grey tint from a previous item.
                ColorMatrix().run {
                    setSaturation(0f)
                    thumbnail.colorFilter = ColorMatrixColorFilter(this)
                }
            } else {
                thumbnail.clearColorFilter()
            }

            card.tag = item.id
            label.visibility = if (item.isStatusLabelVisible) View.VISIBLE else View.GONE
            frame.visibility = if (item.isInModeration) View.VISIBLE else View.GONE

            badge.visibility = if (item.isMain) View.VISIBLE else View.GONE

            card.setOnClickListener { selectPhoto(item) }
        }
    }

    private fun selectPhoto(item: ChoosePhotoItem) {
        choosePhotoListener.onItemClick(item.id, item.isMain)
    }
}
