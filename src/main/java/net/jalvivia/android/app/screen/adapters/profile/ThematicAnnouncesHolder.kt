/*
 * Renders one thematic announce into the row's answer view and forwards the row's taps to the
 * callback. The title always becomes the empty-answer hint. A non-null value is shown as an answer
 * under that title, and a null value shows the placeholder.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.ThematicAnnounceViewState
import net.jalvivia.android.user.edit.profile.databinding.EditProfileThematicAnnounceItemBinding

class ThematicAnnouncesHolder(
    v: View,
    private val thematicAnnouncesInterface: ThematicAnnouncesInterface
) : RecyclerView.ViewHolder(v) {

    private val binding = EditProfileThematicAnnounceItemBinding.bind(itemView)

    fun bind(thematicAnnounce: ThematicAnnounceViewState) {
        binding.answerView.setEmptyAnswerHint(thematicAnnounce.title)
        if (thematicAnnounce.value != null) {
            binding.answerView.showAnswer(thematicAnnounce.title, thematicAnnounce.value)
        } else {
            binding.answerView.showPlaceholder()
        }
        binding.answerView.setAnswerOnClickListener {
            // The position is read at tap time, not at bind time, so it follows later moves. It is
            // RecyclerView.NO_POSITION while the row is being removed.
            thematicAnnouncesInterface.onAnswerClick(bindingAdapterPosition)
        }
        binding.answerView.setActionOnClickListener {
            thematicAnnouncesInterface.onActionClick(bindingAdapterPosition)
        }
    }
}
