/*
 * Shows one list of referential items as rows, each with a title, a value and a dot tinted with
 * the single color given at construction. Unlike TwoListAdapter it has no header rows, so each
 * adapter position is directly an index into items.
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
import net.jalvivia.android.common.profile.ref.list.databinding.ProfileRefListItemBinding
import net.jalvivia.android.common.profile.reflist.format.ProfileReferentialItemViewData

class SingleListAdapter(
    val items: List<ProfileReferentialItemViewData>,
    val backgroundColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Caches the bound views of one row; dot is the avatar image view whose background gets
     * tinted.
     */
    inner class SingleListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ProfileRefListItemBinding = ProfileRefListItemBinding.bind(itemView)
        var dot: ImageView = binding.avatarImage
        var title: TextView = binding.nameText
        var value: TextView = binding.detailText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.refListItemLayout, parent, false)
        return SingleListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates this holder type, so the check serves as the cast
        // for the row fields.
        if (holder is SingleListItemViewHolder) {
            val item: ProfileReferentialItemViewData = items[position]
            val dotDrawable = holder.dot.background
            // The dot is tinted only when its background is a GradientDrawable; any other
            // background keeps its own color.
            if (dotDrawable is GradientDrawable) {
                dotDrawable.setColor(backgroundColor)
            }
            holder.title.text = item.title
            holder.value.text = item.value
        }
    }

    /**
     * One row per item with no extra rows, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
