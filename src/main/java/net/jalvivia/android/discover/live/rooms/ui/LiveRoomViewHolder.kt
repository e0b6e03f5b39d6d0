/*
 * Binds one LiveRoomViewData to a live-room card through view binding and loads the room image
 * with Glide.
 */
package net.jalvivia.android.discover.live.rooms.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.discover.live.rooms.databinding.LiveRoomCardBinding
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomViewData

internal class LiveRoomViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once per holder from itemView, so every later bind call reuses the same view
     * references.
     */
    private val binding = LiveRoomCardBinding.bind(itemView)

    internal fun bind(liveRoom: LiveRoomViewData) {
        with(itemView) {
            // The enabled flag and the live icon both follow isLiveEnabled; GONE takes the icon
            // out of the layout instead of only hiding it.
            isEnabled = liveRoom.isLiveEnabled
            with(binding) {
                activeLiveIcon.visibility =
                    if (liveRoom.isLiveEnabled) View.VISIBLE else View.GONE
                Glide.with(context)
                    .load(liveRoom.image)
                    .into(avatarImage)
                countText.text = liveRoom.title
                statusText.text = liveRoom.description
            }
        }
    }
}
