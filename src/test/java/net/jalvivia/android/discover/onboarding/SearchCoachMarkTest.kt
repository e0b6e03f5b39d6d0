/*
 * Asks SearchOnBoardingViewModel, built through OnboardingViewModelFactory, whether to show the
 * search coach mark. It checks that the mark appears only with the search_onboarding flag on, and
 * only the first time it is asked. shown() creates a new view model on each call, while the same
 * OnboardingPreferences instance persists through the test. The once-only result therefore comes
 * from what those preferences hold, not from view-model state.
 */
package net.jalvivia.android.discover.onboarding

import android.content.Context
import android.os.Looper
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.discover.OnboardingViewModelFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search coach mark of the Discover tab shows once while its flag is on.
 */
@RunWith(RobolectricTestRunner::class)
class SearchCoachMarkTest {

    private val remoteConfig = InMemoryRemoteConfig()
    private val onboarding = OnboardingPreferences {
        RuntimeEnvironment.getApplication().getSharedPreferences("onboarding", Context.MODE_PRIVATE)
    }

    private fun shown(): OnBoardingState {
        val viewModel = OnboardingViewModelFactory(remoteConfig, InlineExecutors, onboarding)
            .create(SearchOnBoardingViewModel::class.java)
        // The state arrives through LiveData, so the main looper is idled before the value is
        // read, and the !! fails the test if no state was posted.
        viewModel.displaySearchOnBoarding()
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.state.value!!
        // Only a shown mark is dismissed, as a user closing it would do. The third call in the
        // test expects HiddenState after that dismissal.
        if (state == OnBoardingState.ShownState) viewModel.dismiss()
        return state
    }

    @Test
    fun coachMarkShowsOnceWhenItsFlagIsOn() {
        // With the flag off, the mark stays hidden.
        assertEquals(OnBoardingState.HiddenState, shown())

        remoteConfig.save("feature-flip", mapOf("search_onboarding" to true))
        assertEquals(OnBoardingState.ShownState, shown())
        assertEquals(OnBoardingState.HiddenState, shown())
    }
}
