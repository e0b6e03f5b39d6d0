/*
 * Fills one inbox thread row from an InboxThreadViewModel: Glide loads the photo, the text and
 * indicator views are set, and a click handler tracks an event and calls the router. The badge
 * icons are chosen last because that choice reads the status icon visibility set just before it,
 * so these steps must keep their order.
 */
package net.jalvivia.android.inbox.threads.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.inbox.threads.common.databinding.CommonThreadItemBinding
import net.jalvivia.android.inbox.threads.presentation.InboxThreadViewModel
import net.jalvivia.android.tracker.AppTracker

class ThreadViewHolder(
    itemView: View,
    private val tracker: AppTracker
) : RecyclerView.ViewHolder(itemView) {
    private val binding: CommonThreadItemBinding = CommonThreadItemBinding.bind(itemView)
    fun bind(item: InboxThreadViewModel, router: (String, Boolean, String?) -> Unit) {
        Glide.with(itemView)
            .load(item.photoUrl)
            .placeholder(item.placeholder)
            .into(binding.badge)
        binding.avatarLayout.isActivated = item.isMutual
        binding.timeText.apply {
            text = item.nickname
        }
        binding.nameText.apply {
            text = item.message
            TextViewCompat.setTextAppearance(this, item.messageTextAppearance)
            setTextColor(
                ContextCompat.getColor(itemView.context, item.messageTextColor)
            )
        }
        item.iconId?.let { binding.statusIcon.setImageResource(it) }
        // The icon is hidden when iconId is null, so a recycled row does not keep an icon left
        // over from its earlier item.
        binding.statusIcon.visibility = if (item.iconId == null) View.GONE else View.VISIBLE
        binding.avatar.visibility = if (item.onlineVisibility) View.VISIBLE else View.GONE
        // The listener is replaced on each bind and captures this item, so a click routes to the
        // row's current thread. Tracking happens only for empty mutual threads, and it runs before
        // routing.
        itemView.setOnClickListener {
            if (item.isEmptyThread && item.isMutual) {
                tracker.trackEvent(
                    "Thread Mutual Match",
                    "Click",
                    "Thread Vide"
                )
            }
            router.invoke(item.aboId, item.isAnonymous, item.origin)
        }

        binding.run {
            val isBadgeIconVisible = statusIcon.visibility == View.VISIBLE
            // At most one of the three icons shows, by priority: a visible status icon hides all
            // three, then mutualEmptyThreadBadge shows iconTwo, then yourTurnBadgeActivated shows
            // iconOne, else iconThree follows lastMessageReadVisibility. For example, an item with
            // both badges set and no iconId shows only iconTwo.
            when {
                isBadgeIconVisible -> {
                    iconOne.visibility = View.GONE
                    iconTwo.visibility = View.GONE
                    iconThree.visibility = View.GONE
                }

                item.mutualEmptyThreadBadge -> {
                    iconOne.visibility = View.GONE
                    iconTwo.visibility = View.VISIBLE
                    iconThree.visibility = View.GONE
                }

                item.yourTurnBadgeActivated -> {
                    iconOne.visibility = View.VISIBLE
                    iconTwo.visibility = View.GONE
                    iconThree.visibility = View.GONE
                }

                else -> {
                    iconOne.visibility = View.GONE
                    iconTwo.visibility = View.GONE
                    iconThree.visibility =
                        if (item.lastMessageReadVisibility) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
