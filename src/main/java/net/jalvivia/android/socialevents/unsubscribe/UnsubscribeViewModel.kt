/*
 * Sends an unsubscribe request for a social event on a background context and publishes the result
 * as an UnsubscribeState through liveData. A successful response becomes DoneState. An
 * unsuccessful response or an XlException becomes ErrorState, and both failures use the same
 * message string.
 */
package net.jalvivia.android.socialevents.unsubscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.socialevents.unsubscribe.presentation.UnsubscribeState
import timber.log.Timber

class UnsubscribeViewModel(
    val liveData: MutableLiveData<UnsubscribeState> = MutableLiveData(),
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val service: SocialEventsService,
) : ViewModel() {

    /**
     * Switches to the main context before setValue, because LiveData only accepts setValue on the
     * main thread.
     */
    suspend fun display(state: UnsubscribeState) = withContext(coroutineMainContext) { liveData.setValue(state) }

    /**
     * The returned Job runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun unsubscribe(eventId: String) =
        viewModelScope.launch(coroutineContext) {
            try {
                val response = service.unsubscribe(eventId)
                when {
                    response.isSuccessful -> {
                        display(UnsubscribeState.DoneState)
                    }
                    else ->
                        display(UnsubscribeState.ErrorState(R.string.social_events_unsubscribe_error))
                }
            } catch (e: XlException) {
                // The exception is logged and then shown as the same error as a non-successful
                // response.
                Timber.e(e)
                display(UnsubscribeState.ErrorState(R.string.social_events_unsubscribe_error))
            }
        }
}
