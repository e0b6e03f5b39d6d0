/*
 * Checks that markAsSeen stores the clock's epoch second before it tells the view, by reading the
 * state inside displayDot. It also checks that setting null afterwards reads back as
 * Long.MIN_VALUE rather than null.
 */
package net.jalvivia.android.laradot

import android.content.Context
import net.jalvivia.android.laradot.presentation.LaraDotView
import net.jalvivia.android.laradot.state.LaraDotPreferencesState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class LaraDotTest {

    @Test
    fun seeingLaraStoresTheTimeThenTellsTheView() {
        val state = LaraDotPreferencesState {
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("lara-dot_configuration", Context.MODE_PRIVATE)
        }
        // Stays null if displayDot is never called, so the assertion below then fails.
        var storedWhenTold: Long? = null
        val view = object : LaraDotView {
            override fun displayDot() { storedWhenTold = state.getLastSeenTime() }
        }
        assertNull(state.getLastSeenTime())
        // The fixed clock at epoch second 1,700,000,000 pins the stored value to exactly that
        // number.
        LaraDotComponent(view, state, Clock.fixed(Instant.ofEpochSecond(1_700_000_000), ZoneOffset.UTC)).useCase.markAsSeen()
        assertEquals(1_700_000_000L, storedWhenTold)
        state.setLastSeenTime(null)
        assertEquals(Long.MIN_VALUE, state.getLastSeenTime())
    }
}
