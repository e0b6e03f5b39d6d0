/*
 * Activates a boost through BoostService on a given coroutine context and reports the outcome as a
 * PutBoostState in shared LiveData.
 */
package net.jalvivia.android.me.boost.put.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.BoostService

/** Activates one of the member's boosts (POST boosts activation). */
class PutBoostViewModel(
    private val coroutineContext: CoroutineContext,
    private val service: BoostService,
    private val store: MutableLiveData<PutBoostState>
) : ViewModel() {

    val liveData: LiveData<PutBoostState> = store

    fun activate() {
        viewModelScope.launch(coroutineContext) {
            // An XlException counts as failure. Any other exception escapes this try and ends the
            // coroutine without posting.
            val activated = try {
                service.activate().isSuccessful
            } catch (e: XlException) {
                false
            }
            // postValue allows posting from the background context, and observers receive the
            // value on the main thread.
            store.postValue(if (activated) PutBoostState.Success else PutBoostState.Failure)
        }
    }
}
