/*
 * Starts the pass reactivation use case from the UI. It exposes a state stream passed in by the
 * caller; nothing in this class writes to it.
 */
package net.jalvivia.android.me.expired.pass.put.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.me.expired.pass.put.core.ReactivatePassInteractor

class MeReactivatePassViewModel(
    private val context: CoroutineContext,
    private val interactor: ReactivatePassInteractor,
    val liveData : LiveData<ReactivatePassState>
) : ViewModel() {

    /**
     * Runs interactor.execute() on viewModelScope with the injected coroutine context, so the work
     * is cancelled when the ViewModel is cleared. The returned Job lets a caller wait for it or
     * cancel it.
     */
    fun reactivatePass() : Job =  viewModelScope.launch(context) {
        interactor.execute()
    }


}
