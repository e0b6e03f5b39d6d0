/*
 * Feeds InboxThreadViewModel items into a RecyclerView as thread rows, using one view type and
 * DiffUtil so that list updates rebind only the rows that changed. Every holder gets the shared
 * tracker when it is created and the router when it is bound.
 */
package net.jalvivia.android.inbox.threads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.inbox.threads.ThreadsLayout
import net.jalvivia.android.inbox.threads.presentation.InboxThreadViewModel
import net.jalvivia.android.tracker.AppTracker

internal class ThreadsAdapter(
    private val conversationRouter: (String, Boolean, String?) -> Unit,
    private val tracker: AppTracker
) : ListAdapter<InboxThreadViewModel, ThreadViewHolder>(ThreadsDiffCallback()) {

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder =
        ThreadViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    ThreadsLayout.layout,
                    parent,
                    false
                ), tracker
        )

    override fun onBindViewHolder(
        holder: ThreadViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), conversationRouter)
    }

}

private class ThreadsDiffCallback : DiffUtil.ItemCallback<InboxThreadViewModel>() {
    /**
     * Two rows are the same thread when their aboId matches, so a changed message updates or moves
     * the existing row instead of replacing it.
     */
    override fun areItemsTheSame(
        oldItem: InboxThreadViewModel,
        newItem: InboxThreadViewModel
    ): Boolean = oldItem.aboId == newItem.aboId

    /**
     * Contents are compared with equals, so any differing field rebinds the row.
     */
    override fun areContentsTheSame(
        oldItem: InboxThreadViewModel,
        newItem: InboxThreadViewModel
    ): Boolean = oldItem == newItem
}
