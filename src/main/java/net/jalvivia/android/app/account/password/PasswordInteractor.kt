package net.jalvivia.android.app.account.password

import android.content.res.Resources
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.models.apixl.accounts.PasswordChange
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.utils.ResourceErrorFormatter
import net.jalvivia.android.executor.ExecutorFactory

/**
 * Changes the member's password (PUT /accounts/me/password) in the background: the new tokens
 * that the server returns replace the old ones, and a remembered credential gets the new secret.
 */
class PasswordInteractor(
    private val executorFactory: ExecutorFactory,
    private val credentialStorage: CredentialStorage,
    private val tokenStores: TokenStore,
    private val accessTokensStorage: AccessTokenHolder,
    private val accountService: AccountService,
    resources: Resources,
    packageName: String,
) {
    private val errorFormatter = ResourceErrorFormatter(resources, packageName)

    /** [onResult] gets null on success, else the server's error text (empty when it has none), on the main thread. */
    fun changePassword(oldPassword: String, password: String, onResult: (String?) -> Unit) {
        executorFactory.executorService.execute {
            val error = try {
                val response = accountService.changePassword(PasswordChange(oldPassword, password))
                val tokens = response.body
                if (response.isSuccessful && tokens != null) {
                    accessTokensStorage.setAccessTokens(tokens)
                    tokens.accessToken?.let(tokenStores::setToken)
                    credentialStorage.loadCredential()?.let { credentialStorage.saveCredential(it.copy(secret = password)) }
                    null
                } else {
                    response.errors?.let(errorFormatter::format).orEmpty()
                }
            } catch (e: XlException) {
                ""
            }
            executorFactory.createUiExecutor().execute { onResult(error) }
        }
    }
}
