/*
 * Tells ListAdapter how to diff LiveRoomViewData lists: areItemsTheSame compares whole objects
 * with equals, while areContentsTheSame compares only the id field.
 */
package net.jalvivia.android.discover.live.rooms.ui

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomViewData

internal class LiveRoomDiffCallback : DiffUtil.ItemCallback<LiveRoomViewData>() {
    override fun areItemsTheSame(oldItem: LiveRoomViewData, newItem: LiveRoomViewData): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: LiveRoomViewData, newItem: LiveRoomViewData): Boolean =
        oldItem.id == newItem.id
}
