/*
 * Checks that RoundedAvatarLayout gives a child an outline covering the layout's content rect,
 * with rounded corners and clipping turned on. The radius ratio is built as an attribute set in
 * code, so no layout XML is involved. With ratio 0.5 and a 200×100 layout, the expected radius is
 * 0.5 × 100 = 50.
 */
package net.jalvivia.android.rounded.avatar

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import net.jalvivia.android.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoundedAvatarLayoutTest {

    @Test
    fun childrenAreClippedToTheRoundedContentRect() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.roundedAvatarRadiusRatio, "0.5")
            .build()
        val layout = RoundedAvatarLayout(context, attrs)
        val child = View(context)
        layout.addView(child)
        layout.layout(0, 0, 200, 100)

        val outline = Outline()
        // The child's outline provider is the one the layout set on it when the child was added or
        // laid out.
        child.outlineProvider.getOutline(child, outline)
        val rect = Rect()
        assertTrue(outline.getRect(rect))
        assertEquals(Rect(0, 0, 200, 100), rect)
        // half of the shorter side
        assertEquals(50f, outline.radius, 0.01f)
        assertTrue(child.clipToOutline)
    }
}
