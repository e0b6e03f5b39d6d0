/*
 * Wraps the inflated input layout and forwards its events. Focus changes go to the two listeners,
 * the send button goes to the post listener, and the info icon goes to the dialog passed in.
 * Listeners can be set at any time after construction, because each handler reads them when its
 * event fires.
 */
package net.jalvivia.android.mutualmatch.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import net.jalvivia.android.cross.features.mutualmatch.databinding.MutualMatchInputBinding

/**
 * The first-message input of the mutual-match dialog: a text field, a send button, and an info
 * icon that opens the quota notice when there is one.
 */
class MutualMatchMessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = MutualMatchInputBinding.inflate(LayoutInflater.from(context), this, true)
    private var keyboardListener: KeyboardListener? = null
    private var focusedListener: EditTextFocusedListener? = null

    init {
        // Gaining focus notifies both listeners. Losing it only tells the keyboard listener false,
        // so the titles come back.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) focusedListener?.onEditTextFocused()
            keyboardListener?.onTitleVisibilityChanged(hasFocus)
        }
    }

    fun setup(hint: String) {
        binding.input.hint = hint
    }

    fun setInfoAlertDialog(dialog: AlertDialog?) {
        // With null the icon is hidden and its click does nothing.
        binding.backIcon.isVisible = dialog != null
        binding.backIcon.setOnClickListener { dialog?.show() }
    }

    /**
     * Same as setInputEnabled: the field and the send button always change together.
     */
    fun updateInputState(enabled: Boolean) = setInputEnabled(enabled)

    fun setInputEnabled(enabled: Boolean) {
        binding.input.isEnabled = enabled
        binding.sendButton.isEnabled = enabled
    }

    fun clearInput() {
        binding.input.text.clear()
    }

    fun setEditTextFocusedListener(listener: EditTextFocusedListener) {
        focusedListener = listener
    }

    fun setKeyboardListener(listener: KeyboardListener) {
        keyboardListener = listener
    }

    /** A blank text is not sent. */
    fun setPostMessageListener(listener: (messageType: String, text: String) -> Unit) {
        binding.sendButton.setOnClickListener {
            // The text is trimmed before the check and before sending, so "  hi " posts "hi" and "
            // " posts nothing. Each call replaces the previous send handler.
            val text = binding.input.text.toString().trim()
            if (text.isNotEmpty()) listener("text", text)
        }
    }
}
