/*
 * Holds one participant cell of the grid. The row view is inflated from the shared item layout and
 * bound once, so each bindViewData call only replaces its label text.
 */
package net.jalvivia.android.live.audio.room.participants.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.live.audio.room.participants.presentation.MemberItemViewState
import net.jalvivia.android.live.participants.ParticipantsLayouts
import net.jalvivia.android.live.participants.databinding.ParticipantsItemBinding

/**
 * attachToRoot is false because RecyclerView adds the item view itself.
 */
public class MemberViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(
            ParticipantsLayouts.itemLayout,
            parent,
            false,
        ),
) {
    private val binding: ParticipantsItemBinding = ParticipantsItemBinding.bind(itemView)
    public fun bindViewData(viewData: MemberItemViewState.Item) {
        binding.textView.text = viewData.label
    }
}
