/*
 * Feeds a fixed list of similarity view states into a RecyclerView: each row is inflated from the
 * shared item layout and handed to a view holder, which fills it from the state at that position.
 */
package net.jalvivia.android.common.similarities.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.common.profile.similarities.SimilaritiesLayoutIds
import net.jalvivia.android.common.similarities.format.SimilarityViewState

/**
 * The list is never swapped, so new data needs a new adapter, as the view's list setup builds on
 * every render.
 */
class SimilaritiesAdapter(private val similarities: List<SimilarityViewState>) :
    RecyclerView.Adapter<SimilaritiesViewHolder>() {

    override fun onBindViewHolder(holder: SimilaritiesViewHolder, position: Int) {
        holder.bind(similarities[position])
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilaritiesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(SimilaritiesLayoutIds.similaritiesItemLayout, parent, false)
        return SimilaritiesViewHolder(view)
    }

    override fun getItemCount(): Int = similarities.size
}
