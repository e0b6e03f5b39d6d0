/*
 * Shows each option as a card built by RefListHolder, and hands every holder the listener that is
 * set at the moment it is created.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.EditProfileLayouts

class RefListAdapter : ListAdapter<Option, RefListHolder>(RefListDiffCallback()) {

    private var listener: RefListListener? = null

    /**
     * viewType is not used, so every row is a card. Set the listener before the list appears,
     * since holders keep the value they were built with.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefListHolder {
        return RefListHolder(
            LayoutInflater.from(parent.context).inflate(EditProfileLayouts.edit_profile_card, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: RefListHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setListener(refListDefinedInterface: RefListListener) {
        listener = refListDefinedInterface
    }
}
