/*
 * Shows criteria items as chip rows and reports a click on a row to an optional selection listener
 * as that row's index. ListAdapter compares each submitted list with the last one through
 * CriteriaItemDiffCallback, so only the rows that changed are rebound.
 */
package net.jalvivia.android.criteria.choice

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.criteria.CriteriaItemDiffCallback
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaSelectionListener

class CriteriaChoiceAdapter : ListAdapter<CriteriaItemViewData, CriteriaViewHolder>(CriteriaItemDiffCallback()) {

    /**
     * Null by default. While it is null, clicks on rows do nothing.
     */
    var itemClickListener: CriteriaSelectionListener? = null

    override fun onBindViewHolder(holder: CriteriaViewHolder, position: Int) {
        val criteriaItem = getItem(position)
        // The position is read when the row is clicked, so the listener gets the current index of
        // the row.
        holder.bind(criteriaItem) {
            val currentPosition = holder.adapterPosition
            // adapterPosition is NO_POSITION when the row was removed or a new list has not yet
            // been laid out, so a click in that gap is dropped and no wrong index is reported.
            if (currentPosition != RecyclerView.NO_POSITION) {
                dispatchItemClick(currentPosition, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CriteriaViewHolder = CriteriaViewHolder(parent)

    private fun dispatchItemClick(position: Int, view: View) {
        itemClickListener?.onCriteriaSelected(position)
    }

}
