/*
 * Exposes a LiveData of ViewState and runs the interactor on viewModelScope with the injected
 * context, so the work is cancelled when the ViewModel is cleared.
 */
package net.jalvivia.android.me.boost.get.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.me.boost.get.core.MeBoostInteractor

class MeBoostViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: MeBoostInteractor,
    val liveData: LiveData<ViewState>,
) : ViewModel() {

    fun getMeBoost(): Job {
        return viewModelScope.launch(coroutineContext) {
            interactor.execute()
        }
    }
}
