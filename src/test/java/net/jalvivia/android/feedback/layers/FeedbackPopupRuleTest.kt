/*
 * Drives FeedbackPopupRule with fixed clocks over one SharedPreferences file, opening its dialog
 * on a bare FragmentActivity and clicking through it. ruleAt builds a new rule for each instant
 * while the stored state persists, so each isEligible call sees what earlier steps wrote. The
 * tracker, router and preferences factory are registered before the dialog is shown.
 */
package net.jalvivia.android.feedback.layers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rating layer after a mutual match: shown once, then again 90 days after a "later". */
@RunWith(RobolectricTestRunner::class)
class FeedbackPopupRuleTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("feedback_layers_state", Context.MODE_PRIVATE)
    /**
     * FeedbackState gets the same preferences object that the registered factory hands out.
     */
    private val state = FeedbackState { preferences }
    private val start = Instant.parse("2024-05-01T10:00:00Z")

    /**
     * A fixed clock makes isEligible depend only on the given instant and the stored state.
     */
    private fun ruleAt(instant: Instant) = FeedbackPopupRule(state, Clock.fixed(instant, ZoneOffset.UTC))

    @Test
    fun layerIsShownOnceThenAgainNinetyDaysAfterTheUserAskedForLater() {
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) = Unit
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
        DependencyRegistry.registerInstance(AppRouter::class.java, RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication()))
        // The factory returns the same file for every name, so what the dialog writes is what
        // state reads.
        DependencyRegistry.registerInstance(SharedPreferencesFactory::class.java, object : SharedPreferencesFactory {
            override fun getSharedPreferences(name: String) = preferences
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With nothing stored yet, the rule is eligible.
        assertTrue(ruleAt(start).isEligible())

        ruleAt(start).show(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("FEEDBACK_MUTUAL_MATCH_POPUP_TAG") as FeedbackLayersDialog
        // Once the layer has been shown and not yet answered, it is not eligible even 200 days
        // later.
        assertFalse(ruleAt(start.plus(Duration.ofDays(200))).isEligible())

        // The secondary header button moves to the rating layer, and the body's primary button
        // gives the "later" answer.
        dialog.getBinding().headerBinding.secondaryButton.performClick()
        assertEquals(1, dialog.getBinding().flipper.displayedChild)
        dialog.getBinding().bodyBinding.primaryButton.performClick()

        // After the "later" answer, eligibility returns between 89 and 90 days after the start
        // instant.
        assertFalse(ruleAt(start.plus(Duration.ofDays(89))).isEligible())
        assertTrue(ruleAt(start.plus(Duration.ofDays(90))).isEligible())
    }
}
