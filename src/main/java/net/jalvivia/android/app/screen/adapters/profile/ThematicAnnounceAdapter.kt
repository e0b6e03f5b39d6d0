/*
 * Lists thematic announce options as chips, each built by ThematicAnnounceHolder with the listener
 * that is set at that time.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.EditProfileLayouts

class ThematicAnnounceAdapter : ListAdapter<Option, ThematicAnnounceHolder>(ThematicAnnounceDiffCallback()) {

    private var listener: ThematicAnnounceListener? = null

    /**
     * The viewType is ignored, so every row inflates the chip pair layout, including options that
     * report the card type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThematicAnnounceHolder {
        return ThematicAnnounceHolder(
            LayoutInflater.from(parent.context).inflate(EditProfileLayouts.edit_profile_chip_pair, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: ThematicAnnounceHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setListener(refListDefinedInterface: ThematicAnnounceListener) {
        listener = refListDefinedInterface
    }

    /**
     * A defined option reports the card layout id and any other option the chip pair id, so
     * RecyclerView recycles the two groups separately even though both use the same view.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position).defined) {
            EditProfileLayouts.edit_profile_card
        } else {
            EditProfileLayouts.edit_profile_chip_pair
        }
}
