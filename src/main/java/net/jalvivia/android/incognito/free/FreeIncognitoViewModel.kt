/*
 * Sends the choice on the I/O context, then sets the resulting state on the main context, because
 * LiveData.value must be set on the main thread. A failed response and an XlException both end in
 * Completed; only a successful response gives Closed.
 */
package net.jalvivia.android.incognito.free

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.incognito.UpdateIncognitoBody
import net.jalvivia.android.api.xl.services.IncognitoService
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Sends the member's free incognito choice (PUT /incognito).
 */
class FreeIncognitoViewModel(
    private val handle: SavedStateHandle,
    private val incognitoService: IncognitoService,
    private val ioExecutor: CoroutineContext,
    private val mainExecutor: CoroutineContext
) : ViewModel() {

    private val mutableState = MutableLiveData<FreeIncognitoState>()
    val state: LiveData<FreeIncognitoState> = mutableState

    /**
     * Each call launches its own request, so two quick calls send two updates, and whichever
     * finishes last sets the final state.
     */
    fun choose(activated: Boolean) = viewModelScope.launch(ioExecutor) {
        val saved = try {
            incognitoService.update(UpdateIncognitoBody(activated)).isSuccessful
        } catch (e: XlException) {
            Timber.e(e)
            false
        }
        withContext(mainExecutor) {
            mutableState.value = if (saved) FreeIncognitoState.Closed else FreeIncognitoState.Completed
        }
    }
}
