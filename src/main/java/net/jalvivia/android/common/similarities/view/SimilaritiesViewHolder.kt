/*
 * Holds one row's binding, made once from the item view, and on each bind writes the similarity's
 * title into the label and its value into the value text.
 */
package net.jalvivia.android.common.similarities.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.profile.similarities.databinding.SimilaritiesItemBinding
import net.jalvivia.android.common.similarities.format.SimilarityViewState

class SimilaritiesViewHolder(v: View): RecyclerView.ViewHolder(v)  {

    private val binding: SimilaritiesItemBinding = SimilaritiesItemBinding.bind(itemView)

    fun bind(similarity: SimilarityViewState) {
        binding.labelText.text = similarity.title
        binding.valueText.text = similarity.value
    }
}
