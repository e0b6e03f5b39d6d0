/*
 * Shows FakeDoorItem lists in a RecyclerView. Header items get an ActionViewHolder and every other
 * item gets a RoomViewHolder. Taps on these rows go to the RoomsListener as secondary or primary
 * actions.
 */
package net.jalvivia.android.discover.live.video.rooms.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.discover.live.video.rooms.FakeDoorItem

class RoomsAdapter(private val listener: RoomsListener) :
    ListAdapter<FakeDoorItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FakeDoorItem>() {
        /**
         * Items count as the same only when they are fully equal, so DiffUtil treats a changed
         * item as a removal plus an insertion rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: FakeDoorItem, newItem: FakeDoorItem): Boolean {
            return areContentsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: FakeDoorItem, newItem: FakeDoorItem): Boolean {
            return oldItem == newItem
        }
    }) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActionViewHolder -> holder.itemView.setOnClickListener { this.onSecondaryClick(it) }
            is RoomViewHolder -> {
                holder.bind(getItem(position))
                holder.itemView.setOnClickListener { this.onPrimaryClick(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 comes from getItemViewType for Header items. Every other type, including the
        // default 0, builds a RoomViewHolder.
        return when (viewType) {
            1 -> ActionViewHolder(parent)
            else -> RoomViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FakeDoorItem.Header -> 1
            else -> super.getItemViewType(position)
        }

    }

    private fun onPrimaryClick(view: View) {
        listener.onPrimaryAction()
    }

    private fun onSecondaryClick(view: View) {
        listener.onSecondaryAction()
    }

    interface RoomsListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }
}
