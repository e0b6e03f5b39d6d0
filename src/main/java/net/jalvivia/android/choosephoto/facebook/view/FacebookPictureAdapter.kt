/*
 * Shows Facebook pictures in a RecyclerView and uses each layout resource id directly as the view
 * type. getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item view to the matching view class before binding it. Picture cells
 * get the click listener. The picture list belongs to the adapter and changes only through
 * setPictures.
 */
package net.jalvivia.android.choosephoto.facebook.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.choosephoto.facebook.FacebookPhotoItemView
import net.jalvivia.android.choosephoto.facebook.FacebookPhotoLoadingView
import net.jalvivia.android.photo.PhotoLayouts

internal class FacebookPictureAdapter(
    private val context: Context,
    private val listener: FacebookPhotoItemView.OnPictureClickListener
) : RecyclerView.Adapter<FacebookPictureAdapter.PhotoViewHolder>() {

    companion object {
        /**
         * This id is public so that other code can compare view types against it.
         */
        val loadingLayoutId = PhotoLayouts.facebookPhotoLoading
        private val itemLayoutId = PhotoLayouts.facebookPhotoItem
    }

    private val pictures = mutableListOf<FacebookPicture>()
    private val inflater = LayoutInflater.from(context)

    /**
     * The whole list is replaced and fully rebound, because no item-level change notification is
     * sent.
     */
    fun setPictures(pictures: List<FacebookPicture>) {
        this.pictures.clear()
        this.pictures.addAll(pictures)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Each cast holds only because onCreateViewHolder inflated the layout whose id equals this
        // view type.
        if (holder.itemViewType == loadingLayoutId) {
            (holder.itemView as FacebookPhotoLoadingView).setLoadingVisible(position)
        } else if (holder.itemViewType == itemLayoutId) {
            (holder.itemView as FacebookPhotoItemView).bind(listener, pictures[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoViewHolder {
        // Any view type other than the loading id gets the picture item layout.
        val view = if (viewType == loadingLayoutId) {
            inflater.inflate(PhotoLayouts.facebookPhotoLoading, parent, false)
        } else {
            inflater.inflate(PhotoLayouts.facebookPhotoItem, parent, false)
        }
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int = pictures.size

    // The position right after the last picture uses the loading view type.
    override fun getItemViewType(position: Int): Int {
        return if (position == pictures.size) {
            loadingLayoutId
        } else {
            itemLayoutId
        }
    }

    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
