/*
 * Checks that applyAccentStyle on a Snackbar built under a Material theme colours the message text
 * with snackbar_accent, gives it a start compound drawable and allows three lines.
 */
package net.jalvivia.android.snackbar

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SnackbarExtensionsTest {

    @Test
    fun accentStyleColoursTheMessageAndAddsItsIcon() {
        // Snackbar.make inflates Material views, so the application context is wrapped in a
        // Material theme; the FrameLayout parent is never attached.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val snackbar = Snackbar.make(FrameLayout(context), "Saved", Snackbar.LENGTH_SHORT).applyAccentStyle()

        val text = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        assertEquals(ContextCompat.getColor(context, R.color.snackbar_accent), text.currentTextColor)
        // Index 0 of compoundDrawablesRelative is the start slot.
        assertNotNull(text.compoundDrawablesRelative[0])
        assertEquals(3, text.maxLines)
    }
}
