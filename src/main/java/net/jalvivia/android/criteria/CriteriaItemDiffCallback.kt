/*
 * Tells DiffUtil how to compare criteria rows: identity by id, content by data class equality.
 */
package net.jalvivia.android.criteria

import androidx.recyclerview.widget.DiffUtil

class CriteriaItemDiffCallback : DiffUtil.ItemCallback<CriteriaItemViewData>() {

    override fun areItemsTheSame(oldItem: CriteriaItemViewData, newItem: CriteriaItemViewData) : Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CriteriaItemViewData, newItem: CriteriaItemViewData) : Boolean = oldItem == newItem

    /**
     * DiffUtil asks for a payload only when contents differ; the Boolean is true when selection
     * flipped.
     */
    override fun getChangePayload(oldItem: CriteriaItemViewData, newItem: CriteriaItemViewData) = oldItem.isSelected != newItem.isSelected
}
