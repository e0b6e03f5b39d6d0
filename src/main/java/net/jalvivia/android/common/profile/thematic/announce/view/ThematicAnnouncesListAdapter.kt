/*
 * Supplies announce rows to the RecyclerView. updateAnnounces swaps in a new list and refreshes
 * every row, while the framework asks for the count, inflates rows and binds each position.
 */
package net.jalvivia.android.common.profile.thematic.announce.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.profile.thematic.announce.AnnounceLayoutIds
import net.jalvivia.android.common.profile.thematic.announce.format.ThematicAnnounceViewState

class ThematicAnnouncesListAdapter: RecyclerView.Adapter<ThematicAnnounceViewHolder>() {
    var announces: List<ThematicAnnounceViewState> = ArrayList()

    override fun onBindViewHolder(holder: ThematicAnnounceViewHolder, position: Int) {
        holder.bind(announces[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThematicAnnounceViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(AnnounceLayoutIds.layoutId, parent, false)
        return ThematicAnnounceViewHolder(view)
    }

    fun updateAnnounces(thematicAnnounces: List<ThematicAnnounceViewState>) {
        // The list is stored by reference, and every row is treated as changed.
        announces = thematicAnnounces
        notifyDataSetChanged()
    }

    override fun getItemCount() = announces.size

}
