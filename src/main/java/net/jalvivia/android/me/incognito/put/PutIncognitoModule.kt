/*
 * Exposes a lambda that sends one switch request on the caller's thread and posts the outcome to
 * the LiveData that dataSource returns.
 */
package net.jalvivia.android.me.incognito.put

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.incognito.UpdateIncognitoBody
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.me.incognito.put.view.PutIncognitoState

/** Switches the bought incognito mode on or off (PUT incognito). */
class PutIncognitoModule(private val incognitoService: IncognitoService) {

    private val state = MutableLiveData<PutIncognitoState>()

    fun dataSource(): MutableLiveData<PutIncognitoState> = state

    fun interactor(): (Boolean) -> Unit = { enabled ->
        val updated = try {
            // An unsuccessful response and an XlException both count as not updated.
            incognitoService.update(UpdateIncognitoBody(enabled)).isSuccessful
        } catch (e: XlException) {
            false
        }
        state.postValue(
            when {
                // Failure wins over the requested value, so a failed enable posts ErrorState; on
                // success the state echoes the requested value.
                !updated -> PutIncognitoState.ErrorState
                enabled -> PutIncognitoState.EnableState
                else -> PutIncognitoState.DisableState
            }
        )
    }
}
