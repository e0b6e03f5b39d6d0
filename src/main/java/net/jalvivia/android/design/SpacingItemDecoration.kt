/*
 * Adds fixed spacing around each RecyclerView item: horizontal spacing on both sides and vertical
 * spacing below only.
 */
package net.jalvivia.android.design

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.libs.design.system.DesignSystemDimens

internal class SpacingItemDecoration(
    resources: Resources,
) : RecyclerView.ItemDecoration() {

    private val horizontalSpacing = resources.getDimensionPixelOffset(DesignSystemDimens.spacingHorizontal)
    private val verticalSpacing = resources.getDimensionPixelOffset(DesignSystemDimens.spacingVertical)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // There is no top offset, so two consecutive items are separated by exactly
        // verticalSpacing pixels, and the first item has no space above it.
        outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing)
    }
}
