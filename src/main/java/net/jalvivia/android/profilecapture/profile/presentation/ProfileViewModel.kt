/*
 * load starts the interactor fetch and returns nothing. Callers observe profileLiveData, which
 * this class only exposes and never writes.
 */
package net.jalvivia.android.profilecapture.profile.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.profilecapture.profile.core.ProfileInteractor
import kotlin.coroutines.CoroutineContext

internal class ProfileViewModel(
    internal val profileLiveData: LiveData<ProfileState>,
    private val profileInteractor: ProfileInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun load() {
        // viewModelScope runs the fetch on the injected context and cancels it when the ViewModel
        // is cleared.
        viewModelScope.launch(coroutineContext) {
            profileInteractor.fetch()
        }
    }

}
