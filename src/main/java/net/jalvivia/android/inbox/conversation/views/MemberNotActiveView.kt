package net.jalvivia.android.inbox.conversation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.conversation.messages.databinding.EmptyStateBinding
import net.jalvivia.android.inbox.messages.presentation.InactiveUserViewData
import net.jalvivia.android.tracker.AppTracker

class MemberNotActiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Looked up when the view is constructed, so AppTracker must be registered before this view is
     * inflated.
     */
    private val tracker = DependencyRegistry[AppTracker::class.java]

    fun bind(inactiveUserViewData: InactiveUserViewData, listener: MemberNotActiveListener) {
        with(binding) {
            avatar.setImageResource(inactiveUserViewData.icon)
            titleText.text = inactiveUserViewData.text
            subtitleText.text = inactiveUserViewData.detail
            // Each bind replaces the previous click listener, so rebinding does not stack
            // callbacks.
            actionButton.setOnClickListener {
                // Only tracked when the view data carries a non-empty tag
                inactiveUserViewData.tag.takeIf { it.isNotEmpty() }?.let { tag ->
                    tracker.trackEvent(
                        "SCAM",
                        "scam_deleteconversation_${tag}_click",
                        "deleteconversation_$tag"
                    )
                }
                // Runs on every click, whether or not a tracking event was sent.
                listener.onDeleteConversation()
            }
        }
    }

    interface MemberNotActiveListener {

        fun onDeleteConversation()

    }

}
