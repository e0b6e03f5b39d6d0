/*
 * Shows an option's title on a single chip and sets the option's icon when it has one.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.databinding.EditProfileChipPairBinding

class DealBreakerItemHolder(
    v: View,
    private val listener: DealBreakerListener?
) : RecyclerView.ViewHolder(v) {

    val binding = EditProfileChipPairBinding.bind(itemView)

    fun bind(refList: Option) {
        binding.chip.text = refList.title
        refList.iconId?.let { binding.chip.setChipIconResource(it) }
        // The whole chip is the tap target and passes the bound option to the listener; nothing
        // happens when no listener was given.
        binding.chip.setOnClickListener {
            listener?.onItemClicked(refList)
        }
    }
}
