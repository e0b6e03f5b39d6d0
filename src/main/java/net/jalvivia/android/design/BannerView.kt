/*
 * Card view that inflates an icon, title and subtitle layout into itself. On creation it fills
 * those views from XML attributes, and it uses the design system surface attribute as its default
 * style.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import net.jalvivia.android.libs.design.system.DesignSystemAttrs
import net.jalvivia.android.libs.design.system.DesignSystemStyleable
import net.jalvivia.android.libs.design.system.databinding.ImageTextBinding

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DesignSystemAttrs.designAttrSurface
) : CardView(context, attrs, defStyleAttr) {

    private val binding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Passing 0 for both style arguments means only the XML attributes and the theme supply
        // values. The typed array is recycled once it has been read.
        context.theme.obtainStyledAttributes(attrs, DesignSystemStyleable.bannerView, 0, 0).apply {
            binding.subtitle.text = getString(DesignSystemStyleable.bannerViewSubtitle)
            binding.title.text = getString(DesignSystemStyleable.bannerViewTitle)
            binding.icon.setImageResource(
                getResourceId(DesignSystemStyleable.bannerViewIcon, 0)
            )
            recycle()
        }
    }
}
