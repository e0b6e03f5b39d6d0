/*
 * Binds criteria into the platform two-line list layout, with the title in text1 and the value in
 * text2. Chosen values arrive as ids and get their labels from each item's own id-to-label map.
 * For list diffs, rows are matched by key.
 */
package net.jalvivia.android.search.form.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.form.SearchCriteria
import net.jalvivia.android.search.form.config.presentation.CriteriaItem

/** The form's criteria: a row per criterion with the labels of the values chosen; a tap gives its key. */
class CriteriaAdapter : ListAdapter<CriteriaItem, CriteriaAdapter.ViewHolder>(Diff) {

    /**
     * While this is null, taps do nothing; it is read at tap time, so it may be set after rows are
     * bound.
     */
    var onCriteriaClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // Multi-choice ids with no label are dropped, e.g. ids 2 and 7 with only 2 labelled "Blue"
        // give "Blue"; a range keeps the dash and leaves a missing end empty.
        holder.value.text = when (val value = item.value) {
            is SearchCriteria.Criterion.MultiChoice -> value.ids.mapNotNull { item.items[it] }.joinToString(", ")
            is SearchCriteria.Criterion.Range -> "${item.items[value.first].orEmpty()} - ${item.items[value.second].orEmpty()}"
            // A row without a value gets empty text, so a recycled row drops its old labels.
            null -> ""
        }
        holder.itemView.setOnClickListener { onCriteriaClickListener?.invoke(item.key) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val value: TextView = view.findViewById(android.R.id.text2)
    }

    private object Diff : DiffUtil.ItemCallback<CriteriaItem>() {
        override fun areItemsTheSame(oldItem: CriteriaItem, newItem: CriteriaItem) = oldItem.key == newItem.key
        /**
         * Data-class equality includes value, so a new choice rebinds the row.
         */
        override fun areContentsTheSame(oldItem: CriteriaItem, newItem: CriteriaItem) = oldItem == newItem
    }
}
