/*
 * Calls onListEnd when a LinearLayoutManager list nears its end, at most once until setLoadEnabled
 * resets the guard.
 */
package net.jalvivia.android.members.list.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val onListEnd: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Set when onListEnd fires and cleared only by setLoadEnabled, which blocks repeat calls while
     * a page loads.
     */
    private var loading = false
    private var enabled = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.run {
                val visibleItemCount: Int = childCount
                val totalItemCount: Int = itemCount
                // Example: 10 children, first visible 35, 50 items gives 20 + 35 = 55 ≥ 50, so it
                // fires; a value of -1 means nothing is laid out.
                val firstVisibleItem: Int = findFirstVisibleItemPosition()
                // Fires once when less than two screens of items remain below the first visible one.
                if (!loading && enabled && ((2 * visibleItemCount) + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                    loading = true
                    onListEnd()
                }
            }
        }
    }

    /**
     * Must be called with true before anything loads, since enabled starts false; each call also
     * clears loading for the next page.
     */
    fun setLoadEnabled(enabled: Boolean) {
        this.enabled = enabled
        loading = false
    }
}
