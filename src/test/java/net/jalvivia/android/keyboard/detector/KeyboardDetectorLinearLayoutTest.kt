/*
 * Shrinks a KeyboardDetectorLinearLayout from 1800 px to 1100 px in height and back again, and
 * expects its listener to get one opened event followed by one closed event.
 */
package net.jalvivia.android.keyboard.detector

import android.view.View
import net.jalvivia.android.keyboard.KeyboardStateListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyboardDetectorLinearLayoutTest {

    @Test
    fun shrinkingHeightMeansTheKeyboardOpened() {
        val events = mutableListOf<String>()
        val layout = KeyboardDetectorLinearLayout(RuntimeEnvironment.getApplication())
        layout.addListener(object : KeyboardStateListener {
            override fun onKeyboardOpened() { events += "opened" }
            override fun onKeyboardClosed() { events += "closed" }
        })
        // This first layout sets the 1800 px height that the later measures compare against.
        layout.layout(0, 0, 1080, 1800)
        val width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        // Measuring at 1100 while laid out at 1800 is the shrink reported as opened. The layout
        // below then records 1100, so the next measure at 1800 reads as growth and is reported as
        // closed.
        layout.measure(width, View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1080, 1100)
        layout.measure(width, View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
        assertEquals(listOf("opened", "closed"), events)
    }
}
