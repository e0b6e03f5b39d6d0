/*
 * Starts the eligibility check on the given context inside viewModelScope, so the check is
 * cancelled when the view model is cleared. Results are not returned here; they reach liveData
 * through the presenter that the factory wires to the same LiveData.
 */
package net.jalvivia.android.me.settings.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.me.settings.premium.core.PremiumEligibilityCheck
import net.jalvivia.android.me.settings.premium.presentation.PremiumViewState
import kotlin.coroutines.CoroutineContext

internal class SettingsPremiumViewModel(
    private val interactor: PremiumEligibilityCheck,
    val liveData: LiveData<PremiumViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun getEligibility() {
        viewModelScope.launch(coroutineContext) {
            interactor.check()
        }
    }
}
