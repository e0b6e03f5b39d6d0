package net.jalvivia.android.contact.filter.home.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.contact.filter.home.get.presentation.FilterRow

/**
 * The filter rows of the contact filter screen. cb hears a row's switch (key, checked), ccb a tap
 * on a row (key); both are read when the event happens, so the screen may replace them at any time.
 */
class FiltersAdapter : ListAdapter<FilterRow, FilterViewHolder>(RowDiff) {

    var cb: ((key: String, isChecked: Boolean) -> Unit)? = null
    var ccb: ((key: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(parent)

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position), { key, isChecked -> cb?.invoke(key, isChecked) }, { key -> ccb?.invoke(key) })
    }

    override fun onViewRecycled(holder: FilterViewHolder) = holder.unbind()

    private object RowDiff : DiffUtil.ItemCallback<FilterRow>() {
        override fun areItemsTheSame(oldItem: FilterRow, newItem: FilterRow) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: FilterRow, newItem: FilterRow) = oldItem == newItem
    }
}
