/*
 * Lets DiffUtil match thematic announce view states by title, and rebind a matched row only when
 * the two states are unequal.
 */
package net.jalvivia.android.app.screen.adapters.profile

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.app.format.ThematicAnnounceViewState

class FormatItemDiffCallback : DiffUtil.ItemCallback<ThematicAnnounceViewState>() {

    override fun areItemsTheSame(
        oldItem: ThematicAnnounceViewState,
        newItem: ThematicAnnounceViewState
    ): Boolean {
        // Two entries with the same title count as one row that moved or changed.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: ThematicAnnounceViewState,
        newItem: ThematicAnnounceViewState
    ): Boolean {
        return oldItem == newItem
    }

}
