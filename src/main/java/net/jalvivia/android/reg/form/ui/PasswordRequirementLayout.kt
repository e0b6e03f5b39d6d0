package net.jalvivia.android.reg.form.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One password rule of the registration form; its text turns green once the typed password meets it. */
class PasswordRequirementLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setRequirementIsFilled(false)
    }

    fun setRequirementIsFilled(filled: Boolean) {
        setTextColor(if (filled) Color.rgb(0x1B, 0x7F, 0x3B) else Color.GRAY)
    }
}
