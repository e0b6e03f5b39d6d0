/*
 * Shows LiveRoomViewData items in a RecyclerView and diffs updates with LiveRoomDiffCallback. Each
 * bind fills the card and sets a click listener. A click on a live-enabled room tracks a tap event
 * and passes the room's id and title to the router, while a click on any other room does nothing.
 */
package net.jalvivia.android.discover.live.rooms.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.discover.live.rooms.R
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomViewData
import net.jalvivia.android.tracker.AppTracker

internal class LiveRoomsAdapter(
    private val appTracker: AppTracker,
    private val tagCategory: String,
    private val router: (String, String) -> Unit
) : ListAdapter<LiveRoomViewData, LiveRoomViewHolder>(LiveRoomDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveRoomViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_room, parent, false)
            .let { LiveRoomViewHolder(it) }
    }

    override fun onBindViewHolder(holder: LiveRoomViewHolder, position: Int) {
        val liveRoom = getItem(position)
        holder.bind(liveRoom)
        // The listener is replaced on every bind, so it always captures the item now at this
        // position and not one left over from a recycled holder.
        holder.itemView.setOnClickListener {
            onRoomClick(liveRoom, it)
        }
    }

    private fun onRoomClick(liveRoom: LiveRoomViewData, view: View) {
        if (liveRoom.isLiveEnabled) {
            appTracker.trackEvent(
                tagCategory,
                "AudioRoom_RoomCard_Tap",
                liveRoom.id
            )
            router(liveRoom.id, liveRoom.title)
        }
    }
}
