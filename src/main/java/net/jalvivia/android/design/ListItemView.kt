/*
 * A list row ConstraintLayout with a start image, a title, a subtitle and an end icon, configured
 * from XML attributes at construction and then exposed through view getters and a subtitle
 * highlight switch. It also applies the theme's selectableItemBackground so the row shows touch
 * feedback.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import net.jalvivia.android.libs.design.system.DesignSystemColors
import net.jalvivia.android.libs.design.system.DesignSystemStyles
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.databinding.TwoImageTwoTextBinding

class ListItemView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyle) {

    private val binding: TwoImageTwoTextBinding = TwoImageTwoTextBinding.inflate(
        LayoutInflater.from(ctx),
        this
    )

    init {
        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            DesignSystemStyleable.ListItem,
            defStyle,
            0
        )
        with(binding) {
            // let returns Unit when a drawable exists and null otherwise, so the logo is set and
            // shown only when the image attribute is present.
            logo.isVisible = attr.getDrawable(DesignSystemStyleable.ListItem_image)?.let { img ->
                logo.setImageDrawable(img)
            } != null
            title.text = attr.getString(DesignSystemStyleable.ListItem_title)
            subtitle.apply {
                val caption = attr.getString(DesignSystemStyleable.ListItem_caption)
                // A non-null caption always shows the subtitle; without one, the captionVisible
                // attribute decides, and the default is hidden.
                isVisible = caption?.let {
                    true
                } ?: attr.getBoolean(DesignSystemStyleable.ListItem_captionVisible, false)
                text = caption
            }
            setHighlightSubtitle(attr.getBoolean(DesignSystemStyleable.ListItem_highlightTitle, false))
            // Inside with(binding) this still sets the row's own enabled flag, not that of any
            // child view.
            isEnabled = attr.getBoolean(DesignSystemStyleable.ListItem_enabled, true)
            secondaryIcon.isVisible = attr.getBoolean(DesignSystemStyleable.ListItem_iconEnd, false)
        }
        attr.recycle()

        val outValue = TypedValue()
        // With resolveRefs true, outValue.resourceId holds the resolved drawable's id, which is
        // then used as the background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    val icon: ImageView
        get() = binding.logo

    val iconEnd: ImageView
        get() = binding.secondaryIcon

    val title: TextView
        get() = binding.title

    val subtitle: TextView
        get() = binding.subtitle

    fun setHighlightSubtitle(highlightSubtitle: Boolean) {
        // Picks a pair of color resource and text appearance: highlighting uses highlightTextColor
        // with designStyleText, otherwise defaultTextColor with designStyleButton.
        val textColor = if (highlightSubtitle) DesignSystemColors.highlightTextColor to DesignSystemStyles.designStyleText else DesignSystemColors.defaultTextColor to DesignSystemStyles.designStyleButton

        TextViewCompat.setTextAppearance(
            binding.subtitle,
            textColor.second
        )
        // Colors are applied after the text appearance so that any color carried by the appearance
        // does not override them.
        binding.subtitle.setTextColor(ContextCompat.getColorStateList(context, textColor.first))
        binding.subtitle.setLinkTextColor(ContextCompat.getColorStateList(context, textColor.first))
    }
}
