/*
 * Shows a member's last-connection text as a label. render hides the view when the state's text is
 * empty and otherwise sets the text and shows it; the text colour is set once at construction.
 */
package net.jalvivia.android.common.profile.last.connection

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.jalvivia.android.common.profile.last.connection.format.ProfileLastConnectionViewState

class ProfileLastConnectionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextColor(ContextCompat.getColor(context, R.color.lastConnectionLabel))
    }

    fun render(profileLastConnectionViewState: ProfileLastConnectionViewState) {
        if (profileLastConnectionViewState.text.isEmpty()) {
            // GONE rather than INVISIBLE, so an empty label takes up no layout space.
            visibility = GONE
        } else {
            text = profileLastConnectionViewState.text
            visibility = VISIBLE
        }
    }

}
