/*
 * Checks that ButtonLoadingLayout, while loading, hides its button's label by turning the text
 * transparent, adds a ProgressBar as its second child and makes the button unclickable. Leaving
 * the loading state must bring back the original color, the single child and clickability. The
 * second test calls setLoading(true) twice: if the second call kept the then-transparent color as
 * the one to restore, the final check would read TRANSPARENT instead of RED.
 */
package net.jalvivia.android.loading.layout

import android.graphics.Color
import android.widget.Button
import android.widget.ProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ButtonLoadingLayoutTest {

    @Test
    fun loadingHidesTheLabelBehindASpinnerAndRestoresIt() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ButtonLoadingLayout(context)
        val button = Button(context).apply { setTextColor(Color.RED) }
        layout.addView(button)

        layout.setLoading(true)
        assertTrue(layout.isLoading())
        assertEquals(Color.TRANSPARENT, button.currentTextColor)
        assertTrue(layout.getChildAt(1) is ProgressBar)
        assertFalse(button.isClickable)

        layout.setLoading(false)
        assertEquals(Color.RED, button.currentTextColor)
        assertEquals(1, layout.childCount)
        assertTrue(button.isClickable)
    }

    @Test
    fun aSecondStartStillRestoresTheLabel() {
        val context = RuntimeEnvironment.getApplication()
        val layout = ButtonLoadingLayout(context)
        val button = Button(context).apply { setTextColor(Color.RED) }
        layout.addView(button)

        layout.setLoading(true)
        layout.setLoading(true)
        layout.setLoading(false)
        assertEquals(Color.RED, button.currentTextColor)
    }
}
