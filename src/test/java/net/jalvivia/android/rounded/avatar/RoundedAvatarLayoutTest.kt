package net.jalvivia.android.rounded.avatar

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoundedAvatarLayoutTest {

    @Test
    fun childrenAreClippedToTheRoundedContentRect() {
        val context = RuntimeEnvironment.getApplication()
        val layout = RoundedAvatarLayout(context)
        val child = View(context)
        layout.addView(child)
        layout.layout(0, 0, 200, 100)

        val outline = Outline()
        child.outlineProvider.getOutline(child, outline)
        val rect = Rect()
        assertTrue(outline.getRect(rect))
        assertEquals(Rect(0, 0, 200, 100), rect)
        // default ratio 0.28 of the shorter side
        assertEquals(28f, outline.radius, 0.01f)
        assertTrue(child.clipToOutline)
    }
}
