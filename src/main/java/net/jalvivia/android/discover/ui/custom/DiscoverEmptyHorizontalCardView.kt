/*
 * Shows an empty-state card with an icon and a text. It inflates the card layout into this frame
 * and fills it once at construction from XML style attributes. Those attributes choose the icon,
 * the card background color and the text, each with a fallback. The two properties expose the
 * inflated views so callers can change them later.
 */
package net.jalvivia.android.discover.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import net.jalvivia.android.discover.DiscoverAttrIds
import net.jalvivia.android.discover.DiscoverIconIds
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.databinding.DiscoverCardBinding

@SuppressLint("CustomViewStyleable")
class DiscoverEmptyHorizontalCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflated with attachToParent true, so the card layout becomes this frame's child at once,
     * and the properties below read from it.
     */
    private val binding = DiscoverCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val emptyIcon: ImageView
        get() = binding.imageView

    val emptyTextView: TextView
        get() = binding.titleView

    init {
        // The fallback text is replaced only when the attribute is actually set, so an unset
        // attribute keeps the string resource instead of giving null.
        var mEmptyText: CharSequence = resources.getText(R.string.discover_online_empty)

        with(
            context.theme.obtainStyledAttributes(
                attrs,
                DiscoverAttrIds.styleableAttrs,
                defStyleAttr,
                0
            )
        ) {
            val mEmptyIconId = getResourceId(DiscoverAttrIds.emptyIconIndex, DiscoverIconIds.defaultEmptyIcon)
            val mCardColorId = getColor(DiscoverAttrIds.cardColorIndex, -0x1)
            if (hasValue(DiscoverAttrIds.emptyTextIndex)) {
                mEmptyText = getText(DiscoverAttrIds.emptyTextIndex)
            }

            binding.cardView.setCardBackgroundColor(mCardColorId)
            binding.titleView.text = mEmptyText
            binding.imageView.setImageResource(mEmptyIconId)

            // Returns the typed array to the system, so it must not be read after this point.
            recycle()
        }
    }
}
