/*
 * Builds SettingsLogoutViewModel for the fragment's viewModels delegate. It injects the I/O
 * context for logout work and the main context for state updates, along with the auth and storage
 * dependencies. Requests for any other view model class throw IllegalArgumentException.
 */
package net.jalvivia.android.me.settings.logout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.executor.ExecutorFactory

class SettingsLogoutViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val authService: AuthService,
    private val credentialStorage: CredentialStorage,
    private val accessTokensStorage: AccessTokens,
    private val tokenStorage: TokenStore
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is an exact class match, so subclasses and other view models are rejected.
        if (SettingsLogoutViewModel::class.java == modelClass) {
            // The unchecked cast holds because class equality was checked just above.
            return createViewModel() as T
        } else {
            throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
    }

    private fun createViewModel(): SettingsLogoutViewModel =
        SettingsLogoutViewModel(
            MutableLiveData(),
            executorFactory.ioContext,
            executorFactory.mainContext,
            authService,
            credentialStorage,
            accessTokensStorage,
            tokenStorage
        )
}
