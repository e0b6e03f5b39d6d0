/*
 * Binds one announce's title and text into an inflated row view for the list adapter.
 */
package net.jalvivia.android.common.profile.thematic.announce.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.profile.thematic.announce.databinding.ThematicAnnounceBinding
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceViewState

class ThematicAnnounceViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Bound once per holder; each bind call overwrites both texts, so a recycled row shows no
     * leftover content.
     */
    private val binding: ThematicAnnounceBinding = ThematicAnnounceBinding.bind(itemView)

    fun bind(thematicAnnounce: ThematicAnnounceViewState) {
        binding.titleView.text = thematicAnnounce.title
        binding.messageView.text = thematicAnnounce.value
    }
}
