/*
 * A card view that forces the app's dark theme, inflates the promotion footer layout into itself,
 * and exposes the footer's title and subtitle text as read-write properties.
 */
package net.jalvivia.android.discover.promotions.small.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import net.jalvivia.android.discover.promotions.R
import net.jalvivia.android.discover.promotions.databinding.PromotionFooterBinding

internal class SmallPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cardViewStyle
) : CardView(
    ContextThemeWrapper(context, R.style.Theme_App_Dark),
    attrs,
    defStyleAttr
) {

    /**
     * The inflater gets its own dark-themed context as well, so the inflated children use the dark
     * theme whatever theme the caller's context carries.
     */
    private val binding = PromotionFooterBinding.inflate(
        LayoutInflater.from(
            ContextThemeWrapper(context, R.style.Theme_App_Dark)
        ),
        this
    )

    /**
     * Delegating to the TextView's text property means reads and writes go straight to the view,
     * with no copy kept here.
     */
    var title: CharSequence by binding.title::text

    var subtitle: CharSequence by binding.subtitle::text
}
