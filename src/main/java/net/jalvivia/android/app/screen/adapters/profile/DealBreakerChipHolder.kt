/*
 * Fills a chip with the labels of a deal-breaker option's selected values and reports a tap on its
 * close icon through the listener.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.databinding.EditProfileChipBinding

class DealBreakerChipHolder(
    v: View,
    private val listener: DealBreakerListener?
) : RecyclerView.ViewHolder(v) {

    val binding = EditProfileChipBinding.bind(itemView)

    fun bind(refList: Option) {
        when (refList) {
            is Option.Simple -> binding.chip.text =
                refList.allValues[refList.selectedValue.idValue]
            is Option.Multi -> {
                // Labels keep the order of allValues, not of the selected ids: with allValues
                // 1→"A", 2→"B", 3→"C" and ids 3 and 1, the chip reads "A, C".
                val selectedValues = refList
                    .allValues
                    .filterKeys(refList.selectedValues.ids::contains)
                binding.chip.text = selectedValues.values.joinToString(", ")
            }
            else -> Unit
        }
        refList.iconId?.let { binding.chip.setChipIconResource(it) }
        binding.chip.setOnCloseIconClickListener { listener?.onCloseClicked(refList) }
    }
}
