/*
 * A message bubble holding one TextView. The view shows either a question composed of parts, with
 * chosen parts in bold and dark grey, or an error in red. Each setter replaces both the previous
 * text and its color.
 */
package net.jalvivia.android.reg.form.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One message bubble of the registration assistant: the question's parts in order, the ones
 * flagged true in bold, or an error message.
 */
class LaraQuestionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageText = TextView(context).also { addView(it) }

    /**
     * Parts are appended in the map's iteration order. For example, mapOf("Pick a " to false,
     * "nickname" to true) keeps insertion order and bolds only "nickname". Two identical part
     * strings collapse into one key.
     */
    fun setQuestionMessage(message: Map<String, Boolean>) {
        val text = SpannableStringBuilder()
        message.forEach { (part, highlighted) ->
            val start = text.length
            text.append(part)
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading onto the part appended next.
            if (highlighted) text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The color is reset on every call because setErrorMessage may have left it red.
        messageText.setTextColor(Color.DKGRAY)
        messageText.text = text
    }

    fun setQuestionMessage(message: CharSequence) {
        messageText.setTextColor(Color.DKGRAY)
        messageText.text = message
    }

    /**
     * A null message shows empty text but still sets the red color.
     */
    fun setErrorMessage(message: String?) {
        messageText.setTextColor(Color.rgb(0xB0, 0x00, 0x20))
        messageText.text = message
    }
}
