/*
 * Decides whether the search onboarding is shown and publishes that as an OnBoardingState through
 * the injected LiveData. displaySearchOnBoarding asks OnboardingRule on coroutineContext, then
 * hands the result to display, which writes it on coroutineMainContext. dismiss records the
 * display with the rule and hides the onboarding at once.
 */
package net.jalvivia.android.discover.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.app.onboarding.OnboardingRule
import kotlin.coroutines.CoroutineContext

class SearchOnBoardingViewModel(
    private val mutableLiveData: MutableLiveData<OnBoardingState>,
    private val onBoardingRule: OnboardingRule,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext
) : ViewModel() {

    val state: LiveData<OnBoardingState> = mutableLiveData

    /**
     * Launched as a child of the given scope, so it is cancelled with it. The write moves to the
     * main context because LiveData.value must be set on the main thread.
     */
    private fun display(coroutineScope: CoroutineScope, state: OnBoardingState): Job = coroutineScope.launch(coroutineMainContext) {
        mutableLiveData.value = state
    }

    fun displaySearchOnBoarding() {
        viewModelScope.launch(coroutineContext) {
            display(
                this,
                if (onBoardingRule.shouldShowSearchOnboarding()) {
                    OnBoardingState.ShownState
                } else {
                    OnBoardingState.HiddenState
                }
            )
        }
    }

    /**
     * Sets the value directly, so callers must already be on the main thread.
     */
    fun dismiss() {
        onBoardingRule.markSearchOnboardingDisplayed()
        mutableLiveData.value = OnBoardingState.HiddenState
    }
}
