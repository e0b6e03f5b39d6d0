/*
 * Shows a list of thematic announce view states in a RecyclerView. Rows are read from the
 * adapter's own private list rather than ListAdapter's submitted list, so updateAnnounces is the
 * path for changing content. Each row is inflated from the edit-profile item layout and given to a
 * holder that reports taps by position to the single shared callback.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.app.format.ThematicAnnounceViewState
import net.jalvivia.android.user.edit.profile.EditProfileLayouts

class ThematicAnnouncesAdapter(
    private var thematicAnnounces : List<ThematicAnnounceViewState>,
    private val thematicAnnouncesInterface : ThematicAnnouncesInterface
) : ListAdapter<ThematicAnnounceViewState, ThematicAnnouncesHolder>(FormatItemDiffCallback()) {

    override fun onBindViewHolder(holder: ThematicAnnouncesHolder, position: Int) {
        holder.bind(thematicAnnounces[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThematicAnnouncesHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(EditProfileLayouts.thematicAnnounceItem, parent, false)
        return ThematicAnnouncesHolder(v, thematicAnnouncesInterface)
    }

    override fun getItemCount() = thematicAnnounces.size

    fun updateAnnounces(thematicAnnounces: List<ThematicAnnounceViewState>) {
        this.thematicAnnounces = thematicAnnounces
        // No diff is computed on this path, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
