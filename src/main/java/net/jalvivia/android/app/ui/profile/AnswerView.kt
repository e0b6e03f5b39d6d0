/*
 * A ViewFlipper that inflates its own flipper layout and uses the inner `binding.flipper` to
 * switch between a placeholder (child 0) and an answer (child 1). The header title comes from a
 * styled XML string attribute, and `setEmptyAnswerHint` can later replace it. Callers attach two
 * separate callbacks: one for the footer close button and one for taps on the whole view.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import net.jalvivia.android.user.edit.profile.EditProfileStyleables
import net.jalvivia.android.user.edit.profile.databinding.EditProfileFlipperBinding
import net.jalvivia.android.view.expandViewHitArea

class AnswerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    /**
     * This is declared before `init`, so the binding already exists and is attached to this view
     * when `init` runs.
     */
    val binding = EditProfileFlipperBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Both default style arguments are 0, so only the XML attributes and the theme supply the
        // header title.
        context.theme.obtainStyledAttributes(
            attrs,
            EditProfileStyleables.EditProfileStyleable,
            0, 0
        ).apply {
            binding.headerSection.title.text = getString(EditProfileStyleables.EditProfileStyleable_second)
            // Returns the TypedArray only after the string has been read; reading from it after
            // this point is not allowed.
            recycle()
        }
        // Enlarge the touch area of the action button
        binding.footerSection.closeButton.expandViewHitArea(16, 16, 16, 16)
    }

    /**
     * Display an answer with an optional title.
     */
    fun showAnswer(title: String? = null, answer: String) {
        // The title row must be made visible again explicitly, because an earlier call with a null
        // title leaves it GONE.
        if (title != null) {
            binding.footerSection.titleText.text = title
            binding.footerSection.titleText.visibility = View.VISIBLE
        } else {
            binding.footerSection.titleText.visibility = View.GONE
        }
        binding.footerSection.subtitleText.text = answer
        // Index 1 is the answer child and index 0 is the placeholder used by `showPlaceholder`.
        binding.flipper.setDisplayedChild(1)
    }

    /**
     * Display the placeholder shown when there is no answer.
     */
    fun showPlaceholder() {
        binding.flipper.setDisplayedChild(0)
    }

    fun setActionOnClickListener(onActionClick: () -> Unit) {
        binding.footerSection.closeButton.setOnClickListener {
            onActionClick()
        }
    }

    fun setAnswerOnClickListener(onEssayClick: () -> Unit) {
        // This listener is set on the whole view, so any tap outside the close button reaches
        // `onEssayClick`.
        setOnClickListener {
            onEssayClick()
        }
    }

    fun setEmptyAnswerHint(hint: String) {
        // Replaces the header title that `init` read from the XML attribute.
        binding.headerSection.title.text = hint
    }

    companion object
}
