/*
 * Saves or deletes the user's track answer through SpotifyService and publishes the outcome as an
 * AnswerPutState on a LiveData. Each action runs in viewModelScope on the injected background
 * context. It then launches a short job on the main context to set Saved or Error, so observers
 * see every value set on that context.
 */
package net.jalvivia.android.app.profile.answer.put

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.services.SpotifyService
import timber.log.Timber

class PutSpotifyAnswerViewModel(
    private val mutableLiveData: MutableLiveData<AnswerPutState>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val songService: SpotifyService
) : ViewModel() {

    val answers: LiveData<AnswerPutState> = mutableLiveData

    /**
     * The update is launched as a child of the action's scope, so cancelling that action also
     * cancels a pending state update.
     */
    private fun display(coroutineScope: CoroutineScope, state: AnswerPutState) =
        coroutineScope.launch(coroutineMainContext) {
            mutableLiveData.value = state
        }

    fun delete() = viewModelScope.launch(coroutineContext) {
        try {
            // A response that arrives but is not successful reports the same Error as a thrown
            // failure.
            if (songService.delete().isSuccessful) {
                display(this, AnswerPutState.Saved)
            } else {
                display(this, AnswerPutState.Error)
            }
        } catch (t: Throwable) {
            display(this, AnswerPutState.Error)
            Timber.w(t)
        }
    }

    fun put(trackId: String) = viewModelScope.launch(coroutineContext) {
        try {
            if (songService.put(trackId).isSuccessful) {
                display(this, AnswerPutState.Saved)
            } else {
                display(this, AnswerPutState.Error)
            }
        } catch (t: Throwable) {
            display(this, AnswerPutState.Error)
            Timber.w(t)
        }
    }

}
