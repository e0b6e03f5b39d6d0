/*
 * Row holder that inflates the video rooms card layout into the parent without attaching it, and
 * binds no item data.
 */
package net.jalvivia.android.discover.live.video.rooms.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsLayouts

class ActionViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LiveVideoRoomsLayouts.videoRoomsCardLayout, parent, false),
    )
