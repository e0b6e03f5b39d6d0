/*
 * Shows two lists of referential items in one recycler view, each preceded by a header row with
 * its title. Positions run header, first list, header, second list. getItemViewType marks the two
 * header positions, onCreateViewHolder inflates the layout for that type, and onBindViewHolder
 * maps a position back to a list index and section color. Both headers appear even when a list is
 * empty.
 */
package net.jalvivia.android.common.profile.reflist.view

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.profile.ref.list.R
import net.jalvivia.android.common.profile.ref.list.databinding.ProfileRefListHeaderBinding
import net.jalvivia.android.common.profile.ref.list.databinding.ProfileRefListItemBinding
import net.jalvivia.android.common.profile.reflist.format.ProfileReferentialItemViewData

class TwoListAdapter(
    val firstItems: List<ProfileReferentialItemViewData>,
    val secondItems: List<ProfileReferentialItemViewData>,
    val firstTitle: String,
    val secondTitle: String,
    val titleColor: Int,
    val firstBackgroundColor: Int,
    val secondBackgroundColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 1 // Type for section titles
        private const val TYPE_ITEM = 2 // Type for list items
    }

    inner class TwoListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ProfileRefListItemBinding = ProfileRefListItemBinding.bind(itemView)
        var dot: ImageView = binding.avatarImage
        var title: TextView = binding.nameText
        var value: TextView = binding.detailText
    }

    /**
     * Holds the header title view; this one holder type serves both section headers.
     */
    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ProfileRefListHeaderBinding = ProfileRefListHeaderBinding.bind(itemView)
        var sectionTitle: TextView = binding.titleText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than TYPE_HEADER gets the item layout.
        return if (viewType == TYPE_HEADER) {
            val view = inflater.inflate(R.layout.refListHeaderId, parent, false)
            SectionViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.refListItemLayout, parent, false)
            TwoListItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            // Position 0 is always the first header, so any other header position must be the
            // second one.
            when (position) {
                0 -> {
                    holder.sectionTitle.text = firstTitle
                    holder.sectionTitle.setTextColor(titleColor)
                }
                else -> {
                    holder.sectionTitle.text = secondTitle
                    holder.sectionTitle.setTextColor(titleColor)
                }
            }
        } else if (holder is TwoListItemViewHolder) {
            val item: ProfileReferentialItemViewData
            val color: Int
            // Item positions run from 1 to firstItems.size for the first list and start at
            // firstItems.size + 2 for the second. With 3 first items and 2 second items, position
            // 3 maps to firstItems[2] and position 5 to secondItems[0], skipping the header at 4.
            if (position <= firstItems.size) {
                item = firstItems[position - 1]
                color = firstBackgroundColor
            } else {
                item = secondItems[position - (firstItems.size + 2)]
                color = secondBackgroundColor
            }
            // mutate gives this view its own drawable state, so setting the color does not change
            // other drawables loaded from the same resource, which would otherwise share that
            // state.
            val dotDrawable = holder.dot.background?.mutate()
            if (dotDrawable is GradientDrawable) {
                dotDrawable.setColor(color)
            }
            // Set the title and value
            holder.title.text = item.title
            holder.value.text = item.value
        }
    }

    override fun getItemCount(): Int {
        // With 3 and 2 items this gives 7 rows; with both lists empty it still gives 2, the
        // headers alone.
        return firstItems.size + secondItems.size + 2 // +2 for section titles
    }

    override fun getItemViewType(position: Int): Int {
        // The second header sits right after the last first-list item; with an empty first list
        // the headers are at positions 0 and 1.
        return if (position == 0 || position == firstItems.size + 1) {
            TYPE_HEADER // Section header
        } else {
            TYPE_ITEM // List item
        }
    }
}
