/*
 * Checks that TopPopup adds its content to the given container when shown, runs the binder on the
 * inflated layout, and removes the content once the configured delay has passed on the main
 * looper's clock.
 */
package net.jalvivia.android.design

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import net.jalvivia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopPopupTest {

    @Test
    fun popupShowsItsBoundContentUntilTheDelayEnds() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val popup = TopPopup.Builder(container)
            .setDelayMillis(5000)
            .setContent(R.layout.information_simple_card) { _, view ->
                view.findViewById<TextView>(R.id.informationSimpleCardMessage).text = "Sent"
            }
            .popup
        popup.show()
        assertEquals(1, container.childCount)
        assertEquals("Sent", container.findViewById<TextView>(R.id.informationSimpleCardMessage).text.toString())

        // Advancing the paused main looper's clock by exactly the 5000 ms delay is enough for the
        // popup to be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(0, container.childCount)
    }
}
