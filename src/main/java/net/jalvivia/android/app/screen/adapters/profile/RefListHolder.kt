/*
 * Binds one profile option to a card: the title, a subtitle built from the option's selected
 * values, and two tap targets that report to the listener.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds
import net.jalvivia.android.user.edit.profile.databinding.EditProfileCardBinding

class RefListHolder(
    private val v: View,
    private val listener: RefListListener?
) : RecyclerView.ViewHolder(v) {

    val binding = EditProfileCardBinding.bind(itemView)

    fun bind(refList: Option) {
        binding.titleText.text = refList.title

        // Simple and Multi subtitles get a capital first letter, so a Multi option with "tall" and
        // "slim" selected reads "Tall, slim". For Simple, an id missing from allValues sets a null
        // text.
        when (refList) {
            is Option.Simple -> binding.subtitleText.text =
                refList.allValues[refList.selectedValue.idValue]?.replaceFirstChar { it.titlecase() }
            is Option.Multi -> {
                val selectedValues = refList
                    .allValues
                    .filterKeys(refList.selectedValues.ids::contains)
                    .values
                    .joinToString(", ")
                    .replaceFirstChar { it.titlecase() }
                binding.subtitleText.text = selectedValues
            }
            is Option.Range -> {
                // The key "age" picks the age format, and every other range uses the height
                // format.
                val stringFormat = v.resources.getString(
                    if (refList.key == "age") {
                        ProfileFieldResIds.reflist_search_ageText
                    } else {
                        ProfileFieldResIds.reflist_search_heightText
                    }
                )
                val min = refList.allValues[refList.selectedValues?.min]
                val max = refList.allValues[refList.selectedValues?.max]
                // The min label fills the format's first placeholder and the max label fills the
                // second.
                binding.subtitleText.text = String.format(stringFormat, min, max)
            }
        }

        // A tap on the card reports the option as clicked; a tap on the close button reports it as
        // closed.
        binding.root.setOnClickListener { listener?.onItemClicked(refList) }
        binding.closeButton.setOnClickListener { listener?.onCloseClicked(refList) }
    }
}
