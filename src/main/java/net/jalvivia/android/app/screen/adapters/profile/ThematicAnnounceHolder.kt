/*
 * Puts an option's title on a chip; unlike the deal-breaker chip, no icon is set.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.databinding.EditProfileChipPairBinding

class ThematicAnnounceHolder(
    v: View,
    private val listener: ThematicAnnounceListener?
) : RecyclerView.ViewHolder(v) {

    val binding = EditProfileChipPairBinding.bind(itemView)

    fun bind(refList: Option) {
        binding.chip.text = refList.title
        // The tap passes the bound option to the listener and is ignored when none was given.
        binding.chip.setOnClickListener { listener?.onItemClicked(refList) }
    }
}
