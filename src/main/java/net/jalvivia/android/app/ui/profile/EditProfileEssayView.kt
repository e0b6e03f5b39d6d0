/*
 * A ConstraintLayout that wraps an AnswerView and maps a nullable essay onto it. A null essay
 * shows the placeholder, and any other string shows the answer. The click setters pass the caller
 * lambdas straight through to the AnswerView.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.user.edit.profile.databinding.EditProfileAnswerItemBinding

class EditProfileEssayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: EditProfileAnswerItemBinding = EditProfileAnswerItemBinding.inflate(LayoutInflater.from(context), this)

    fun showEssay(essay: String?) {
        // An empty string is not null, so it still shows the answer child, with blank text.
        if (essay != null) {
            // No title is passed, so `showAnswer` hides the title row.
            binding.answerView.showAnswer(answer = essay)
        } else {
            binding.answerView.showPlaceholder()
        }
    }

    fun setEssayActionOnClickListener(onActionClick: () -> Unit) {
        binding.answerView.setActionOnClickListener {
            onActionClick()
        }
    }

    fun setEssayOnClickListener(onEssayClick: () -> Unit) {
        binding.answerView.setAnswerOnClickListener {
            onEssayClick()
        }
    }
}
