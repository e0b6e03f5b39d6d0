/*
 * RecyclerView adapter that shows InboxThreadViewModel items with a single view type. Each row is
 * a ThreadViewHolder created with the tracker and bound with the router callback.
 */
package net.jalvivia.android.inbox.invitations.sent.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.invitations.sent.SentLayoutIds
import net.jalvivia.android.inbox.threads.presentation.InboxThreadViewModel
import net.jalvivia.android.inbox.threads.ui.ThreadViewHolder
import net.jalvivia.android.tracker.AppTracker

class InvitationsSentAdapter(
    private val router: (String, Boolean, String?) -> Unit,
    private val tracker: AppTracker
) : RecyclerView.Adapter<ThreadViewHolder>() {

    /**
     * The setter only stores the list and does not notify the RecyclerView, so callers must call
     * notifyDataSetChanged after replacing it, as the fragment does.
     */
    var items =  emptyList<InboxThreadViewModel>()
        set(newValue) {
            field = newValue
        }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        holder.bind(items[position], router)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        when (viewType) {
            SentLayoutIds.contentId -> {
                // The view type is also the layout resource that gets inflated. attachToRoot is
                // false because RecyclerView attaches rows itself.
                val root = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                return ThreadViewHolder(root, tracker)
            }
        }
        throw IllegalArgumentException("viewType not supported")
    }

    override fun getItemCount() = items.size

    /**
     * Every position returns the same type, so onCreateViewHolder throws only if some other type
     * is requested.
     */
    override fun getItemViewType(position: Int) = SentLayoutIds.contentId

}
