package net.jalvivia.android.criteria.choice

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.criteria.CriteriaItemDiffCallback
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaSelectionListener

class CriteriaChoiceAdapter : ListAdapter<CriteriaItemViewData, CriteriaViewHolder>(CriteriaItemDiffCallback()) {

    var itemClickListener: CriteriaSelectionListener? = null

    override fun onBindViewHolder(holder: CriteriaViewHolder, position: Int) {
        val criteriaItem = getItem(position)
        // The position is captured when the row is bound, so the listener gets the index from that
        // bind.
        holder.bind(criteriaItem) {
            dispatchItemClick(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CriteriaViewHolder = CriteriaViewHolder(parent)

    /**
     * The clicked view is ignored and only the position is forwarded. Nothing happens when no
     * listener is set.
     */
    private fun dispatchItemClick(position: Int, view: View) {
        itemClickListener?.onCriteriaSelected(position)
    }

}
