/*
 * Backs a RecyclerView with a list in which null entries become placeholder rows and the rest
 * become track cells. Callers append pages with addItems, replace all results with setItems, and
 * add a null with addItem before a further load, then drop it with removePlaceholder. A scroll
 * listener set at construction triggers the reach-end callback.
 */
package net.jalvivia.android.spotify.search.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.common.presentation.TrackViewData
import net.jalvivia.android.spotify.search.view.SearchTrackViewHolder

/**
 * The search results: one cell per track and, while a further page loads, a placeholder row (a
 * null item, view type 0) at the end. Scrolling to the last item asks for more.
 */
class SearchTrackAdapter<T : TrackViewData>(recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(trackViewData: TrackViewData)
    }

    private val items = mutableListOf<T?>()
    private var onReachEnd: (() -> Unit)? = null
    private var onItemClickListener: OnItemClickListener? = null

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count; canScrollVertically(1) false means the bottom is
                // reached, and each such scroll event calls again, so the callback can fire more
                // than once.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) onReachEnd?.invoke()
            }
        })
    }

    fun setOnReachEndListener(listener: () -> Unit) {
        onReachEnd = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Takes a nullable item so that a placeholder can be appended here.
     */
    fun addItem(item: T?) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        // A full change notice, since the old and new lists may differ at any position.
        notifyDataSetChanged()
    }

    /**
     * Removes only the first null, and the items after it shift up by one position.
     */
    fun removePlaceholder() {
        val index = items.indexOf(null)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Type 0 for null placeholders and 1 for tracks; onCreateViewHolder relies on the same two
     * numbers.
     */
    override fun getItemViewType(position: Int) = if (items[position] == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.spotify_search_placeholder, parent, false)) {}
        } else {
            SearchTrackViewHolder(inflater.inflate(R.layout.cover_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have nothing to bind, and only type 1 rows reach the cast below, which
        // needs a track holder.
        val item = items[position] ?: return
        (holder as SearchTrackViewHolder).bind(item)
        onItemClickListener?.let { holder.setOnItemClickListener(it) }
    }
}
