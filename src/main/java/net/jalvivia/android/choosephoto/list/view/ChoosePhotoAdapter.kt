/*
 * Shows a fixed list of ChoosePhotoItem in a RecyclerView with two kinds of rows: photo cards
 * bound through PhotoViewHolder and add tiles handled by AddPhotoViewHolder. getItemViewType picks
 * the kind from each item's photoId. onCreateViewHolder inflates the layout resource that doubles
 * as the view type, and onBindViewHolder casts the holder back by that same type.
 */
package net.jalvivia.android.choosephoto.list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.choosephoto.list.PictureItemListener
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoItem
import net.jalvivia.android.photo.PhotoLayouts
import net.jalvivia.android.tracker.AppTracker

internal class ChoosePhotoAdapter(
    private val items: List<ChoosePhotoItem>,
    private val appTracker: AppTracker,
    private val choosePhotoListener: PictureItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id passed straight to inflate, so any type other than
        // PHOTO builds an AddPhotoViewHolder.
        return if (viewType == PhotoLayouts.PHOTO) {
            PhotoViewHolder(
                choosePhotoListener,
                LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                appTracker
            )
        } else {
            AddPhotoViewHolder(
                choosePhotoListener,
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            PhotoLayouts.PHOTO -> (holder as PhotoViewHolder).bind(items[position])
            PhotoLayouts.ADD -> (holder as AddPhotoViewHolder).setupClickListener()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // An item with photoId -1 gets PHOTO, and every other photoId gets ADD.
        return if (items[position].photoId == -1) {
            PhotoLayouts.PHOTO
        } else {
            PhotoLayouts.ADD
        }
    }
}
