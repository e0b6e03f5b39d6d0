/*
 * Builds an information card with close and report turned on but no report text. It checks that
 * the report button stays hidden, and that the close button removes the card from its container
 * and runs closeAction.
 */
package net.jalvivia.android.information.card

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import net.jalvivia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InformationCardWithActionsTest {

    @Test
    fun closeEmptiesTheContainerAndReportNeedsItsText() {
        // MaterialButton only inflates under a MaterialComponents theme, hence the wrapper around
        // the application context.
        val container = FrameLayout(ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        ))
        var closed = false
        val factory = InformationCardWithActions().apply {
            title = "Filtered"
            showCloseButton = true
            showReport = true
            closeAction = { closed = true }
        }
        val card = factory.createView(container)
        container.addView(card)

        // showReport is true, yet the button is gone because no report text was set.
        assertEquals(View.GONE, card.findViewById<MaterialButton>(R.id.informationCardReportButton).visibility)
        card.findViewById<ImageView>(R.id.informationCardClose).performClick()
        assertEquals(0, container.childCount)
        assertTrue(closed)
    }
}
