/*
 * Logs out away from the main thread. It revokes the stored access tokens with the auth service
 * when there are any, then clears them locally, flushes the token store, optionally wipes saved
 * credentials, and finally posts LoggedOut on the main context. Local cleanup runs whether or not
 * revocation succeeded.
 */
package net.jalvivia.android.me.settings.logout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.services.AuthService
import timber.log.Timber

class SettingsLogoutViewModel(
    private val mutableState: MutableLiveData<SettingsLogoutState>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val authService: AuthService,
    private val credentialStorage: CredentialStorage,
    private val accessTokensStorage: AccessTokens,
    private val tokenStorage: TokenStore
) : ViewModel() {

    /**
     * Exposed read-only, so only this view model writes the state.
     */
    val state: LiveData<SettingsLogoutState> = mutableState


    private fun clearCredentials() {
        credentialStorage.clear()
    }

    fun logout(clearStoredCredentials: Boolean) {
        // Launched in viewModelScope on the injected background context, so the work is cancelled
        // if the view model is cleared.
        viewModelScope.launch(coroutineContext) {
            revokeTokens(accessTokensStorage.getAccessTokens()) {
                accessTokensStorage.setAccessTokens(null)
                tokenStorage.flush()

                if (clearStoredCredentials) {
                    clearCredentials()
                }
                // LiveData.value must be set on the main thread, so a child coroutine switches to
                // the main context for the update.
                this.launch(coroutineMainContext) {
                    mutableState.value = SettingsLogoutState.LoggedOut
                }
            }
        }
    }


    private fun revokeTokens(tokens: JsonAccessTokens?, callback: () -> Unit) {
        if (tokens != null) {
            // Only XlException is logged and swallowed. Because the callback sits in finally, any
            // other exception from logout still runs local cleanup before propagating.
            try {
                authService.logout(tokens)
            } catch (e: XlException) {
                Timber.w(e)
            } finally {
                callback()
            }
        } else {
            // With no tokens there is nothing to revoke on the server, but local cleanup still
            // happens.
            callback()
        }
    }
}
