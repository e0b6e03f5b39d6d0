/*
 * Inflates the search criteria row and fills it from a SearchCriteriaViewData: age, city and
 * height go to the first, second and third chips, and the message to the title.
 */
package net.jalvivia.android.search.hub.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.hub.HubLayouts
import net.jalvivia.android.search.hub.databinding.HubChipsBinding
import net.jalvivia.android.search.hub.presentation.SearchCriteriaViewData

internal class SearchCriteriaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.SEARCH_CRITERIA, parent, false)
) {
    /**
     * The binding is made once per holder, so each bind only sets text on views already looked up.
     */
    private val binding = HubChipsBinding.bind(itemView)

    fun bind(searchCriteria: SearchCriteriaViewData) {
        binding.firstChip.text = searchCriteria.age
        binding.secondChip.text = searchCriteria.city
        binding.thirdChip.text = searchCriteria.height
        binding.titleText.text = searchCriteria.message
    }
}
