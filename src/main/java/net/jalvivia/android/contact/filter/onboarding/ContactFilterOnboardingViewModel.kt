/*
 * Exposes the onboarding view state and starts the access check. load launches interactor.check()
 * in viewModelScope on the given context, and results arrive through the shared LiveData rather
 * than through the returned Job.
 */
package net.jalvivia.android.contact.filter.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.contact.filter.onboarding.core.AccessCheck
import net.jalvivia.android.contact.filter.onboarding.presentation.OnboardingViewState

class ContactFilterOnboardingViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: AccessCheck,
    liveData: LiveData<OnboardingViewState>,
) : ViewModel() {

    val viewState: LiveData<OnboardingViewState> = liveData

    fun load(): Job = viewModelScope.launch(coroutineContext) {
        interactor.check()
    }
}
