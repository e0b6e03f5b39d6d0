/*
 * Lays out deal-breaker chips in a RecyclerView driven by a FlexboxLayoutManager whose
 * justifyContent comes from a styleable attribute at construction. renderState hands the list to
 * the adapter and hides the view when it is empty. While the view is attached, Material text
 * appearances load their fonts synchronously.
 */
package net.jalvivia.android.common.profile.deal.breakers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.resources.TextAppearanceConfig
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState

/**
 * Displays a list of deal breakers. We use a RecyclerView with support of Flexbox as an
 * implementation of a ChipGroup.
 */
class DealBreakersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val adapter = DealBreakersAdapter()

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            DealBreakerStyleable.breakerStyleable,
            0, 0
        ).apply {
            // recycle in finally returns the TypedArray even when building the layout manager
            // throws.
            try {
                // The styled integer, which is 0 when unset, is the Flexbox layout manager's
                // justifyContent.
                layoutManager = FlexboxLayoutManager(context).apply {
                    justifyContent = getInteger(
                        DealBreakerStyleable.breakerStyleableIndex,
                        0
                    )
                }
                setAdapter(this@DealBreakersView.adapter)
            } finally {
                recycle()
            }
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun renderState(dealBreakersViewState: DealBreakersViewState) {
        adapter.submitList(dealBreakersViewState.dealBreakers)
        // An empty list is still submitted, clearing the adapter, before the view hides.
        visibility = if (dealBreakersViewState.dealBreakers.isNotEmpty()) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is a static Material setting shared by every view, which is why detaching turns
        // it off again.
        TextAppearanceConfig.setShouldLoadFontSynchronously(true)
    }

    override fun onDetachedFromWindow() {
        TextAppearanceConfig.setShouldLoadFontSynchronously(false)
        super.onDetachedFromWindow()
    }
}
