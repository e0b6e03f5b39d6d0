/*
 * Exercises OnboardingDecider over an in-memory remote config and SharedPreferences-backed
 * preferences. Flags come from the "feature-flip" namespace and the displayed or discovered marks
 * persist in the preferences file, so the order of calls within each test decides what the next
 * check sees.
 */
package net.jalvivia.android.app.onboarding

import android.content.Context
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingDeciderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val config = InMemoryRemoteConfig()
    /**
     * The lambda opens the preferences file by name on each use, so any other
     * OnboardingPreferences over the same name shares its stored marks.
     */
    private val decider = OnboardingDecider(
        config,
        OnboardingPreferences { context.getSharedPreferences("onboarding_test", Context.MODE_PRIVATE) }
    )

    @Test
    fun searchOnboardingWaitsForLiveOnboardingAndShowsOnce() {
        // With all three flags on, live onboarding is offered first and search onboarding holds
        // back until live onboarding is marked.
        config.save("feature-flip", mapOf("search_onboarding" to true, "live_onboarding" to true, "live_touch_point" to true))
        assertTrue(decider.shouldShowLiveOnboarding())
        assertFalse(decider.shouldShowSearchOnboarding())

        // A second OnboardingPreferences instance writes the mark, and the decider's answers
        // change, so the decider reads the stored mark on each call.
        OnboardingPreferences { context.getSharedPreferences("onboarding_test", Context.MODE_PRIVATE) }
            .liveOnboardingDisplayed = true
        assertFalse(decider.shouldShowLiveOnboarding())
        assertTrue(decider.shouldShowSearchOnboarding())

        decider.markSearchOnboardingDisplayed()
        assertFalse(decider.shouldShowSearchOnboarding())
    }

    @Test
    fun pcOnboardingNeedsFlagAndEndsWhenSwipeIsDiscovered() {
        // With no flags saved, the success header stays off.
        assertFalse(decider.shouldShowSuccessHeaderOnboarding())
        config.save("feature-flip", mapOf("onboarding_from_pc" to true))
        assertTrue(decider.shouldShowSwipeOnboarding())
        decider.markOnboardingSwipeDisplayed()
        assertFalse(decider.shouldShowSwipeOnboarding())

        // Discovering the swipe ends the PC onboarding and unlocks the success header, which then
        // shows once.
        decider.markSwipeDiscovered()
        assertFalse(decider.shouldShowPcOnboarding())
        assertTrue(decider.shouldShowSuccessHeaderOnboarding())
        decider.markSuccessHeaderDisplayed()
        assertFalse(decider.shouldShowSuccessHeaderOnboarding())
    }
}
