package net.jalvivia.android.discover.feeds

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView

/**
 * The vertical column of feed slots: one fragment container per feed, in feed order.
 */
class FeedsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * The slot of the given view id, added at the end when the column has none yet.
     */
    fun slot(id: Int): FragmentContainerView =
        findViewById(id) ?: FragmentContainerView(context).also {
            it.id = id
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
}
