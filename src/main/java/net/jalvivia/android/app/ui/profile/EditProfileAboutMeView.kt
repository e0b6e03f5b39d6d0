/*
 * A ConstraintLayout that inflates an answer layout and passes its two callbacks straight to the
 * contained AnswerView. The action callback goes to the close button, and the essay callback goes
 * to taps on the whole answer. This class sets no answer content itself.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.user.edit.profile.databinding.EditProfileAnswerBinding

class EditProfileAboutMeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: EditProfileAnswerBinding = EditProfileAnswerBinding.inflate(LayoutInflater.from(context), this)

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
