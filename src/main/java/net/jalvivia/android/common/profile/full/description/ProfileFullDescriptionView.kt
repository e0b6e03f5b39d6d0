/*
 * Shows a profile description as text by applying a prepared view state, which holds both the text
 * and a color resource id; the view keeps nothing beyond what the last bind call set.
 */
package net.jalvivia.android.common.profile.full.description

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.jalvivia.android.common.profile.full.description.format.ProfileFullDescriptionViewState

/**
 * The incoming context is wrapped with the DescriptionHintId.descriptionHint theme before reaching
 * the superclass, so the text view's styling is resolved against that theme.
 */
class ProfileFullDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(ContextThemeWrapper(context, DescriptionHintId.descriptionHint), attrs, defStyleAttr) {

    fun bind(descriptionViewState: ProfileFullDescriptionViewState) {
        text = descriptionViewState.text
        // The state holds a color resource id, not a color value, so it is resolved through
        // ContextCompat against this view's context.
        setTextColor(ContextCompat.getColor(context, descriptionViewState.color))
    }

}
