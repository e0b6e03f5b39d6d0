/*
 * Card view showing a single label, themed with the neutral overlay. The superclass context and
 * the inflater each get their own ContextThemeWrapper, and the label text comes from an XML
 * attribute when one is set.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import net.jalvivia.android.libs.design.system.DesignSystemAttrs
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.DesignSystemStyles
import net.jalvivia.android.libs.design.system.databinding.SingleTextBinding

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DesignSystemAttrs.designAttrSurface
) : CardView(
    ContextThemeWrapper(
        context,
        DesignSystemStyles.themeOverlayAppNeutral
    ), attrs, defStyleAttr
) {

    /**
     * Inflating with a wrapped context applies the neutral overlay to the inflated views.
     */
    private val binding = SingleTextBinding.inflate(LayoutInflater.from(
        ContextThemeWrapper(
            context,
            DesignSystemStyles.themeOverlayAppNeutral
        )
    ), this)

    init {
        // Without an errorViewLabel attribute, the label keeps the inflated layout's text.
        context.theme.obtainStyledAttributes(attrs, DesignSystemStyleable.errorView, 0, 0).apply {
            getString(DesignSystemStyleable.errorViewLabel)?.let {
                binding.label.text = it
            }
            recycle()
        }
    }
}
