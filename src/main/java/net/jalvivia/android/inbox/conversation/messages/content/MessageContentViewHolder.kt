/*
 * Shows a Lottie typing animation in a message row: bind sets the accessibility description from
 * TypingViewData and starts playback, and recycle cancels the running animation.
 */
package net.jalvivia.android.inbox.conversation.messages.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.inbox.conversation.messages.databinding.LottieFrameBinding
import net.jalvivia.android.inbox.messages.presentation.TypingViewData

class MessageContentViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val binding = LottieFrameBinding.bind(itemView)

    fun bind(data: TypingViewData) {
        with(binding.lottieView) {
            contentDescription = data.contentDescription
            playAnimation()
        }
    }

    fun recycle() {
        // Stops the running animation
        binding.lottieView.cancelAnimation()
    }
}
