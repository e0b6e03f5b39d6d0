/*
 * Row holder that inflates the overlay layout, binds it through LiveVideoRoomsCardBinding, and
 * fills the title and image from an item.
 */
package net.jalvivia.android.discover.live.video.rooms.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.live.video.rooms.FakeDoorItem
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsLayouts
import net.jalvivia.android.discover.live.video.rooms.databinding.LiveVideoRoomsCardBinding

class RoomViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(LiveVideoRoomsLayouts.videoRoomsOverlayLayout, parent, false)
) {

    private val binding: LiveVideoRoomsCardBinding = LiveVideoRoomsCardBinding.bind(itemView)

    fun bind(viewData: FakeDoorItem) {
        // Only Mock items carry a name and image resource. Any other item leaves the views
        // untouched, so a reused holder keeps its earlier content.
        if (viewData is FakeDoorItem.Mock) {
            binding.titleText.text = viewData.firstName
            binding.imageView.setImageResource(viewData.resId)
        }
    }
}
