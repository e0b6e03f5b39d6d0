/*
 * Holds the add-photo tile of the photo list. Once the adapter calls setupClickListener, a tap on
 * the tile's root view is forwarded to the listener's onAddClick.
 */
package net.jalvivia.android.choosephoto.list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.choosephoto.list.PictureItemListener
import net.jalvivia.android.photo.databinding.PhotoPreviewBinding

internal class AddPhotoViewHolder(
    private val choosePhotoListener: PictureItemListener,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = PhotoPreviewBinding.bind(itemView)

    fun setupClickListener() {
        binding.root.setOnClickListener {
            choosePhotoListener.onAddClick()
        }
    }

}
