/*
 * Stores one identifier and secret pair in SharedPreferences under two fixed keys. The provider
 * runs once, on first use. If it returns null, loads return null and saves and clears do nothing.
 * Writes use commit, so they finish before the call returns.
 */
package net.jalvivia.android.api.xl

import android.content.SharedPreferences
import androidx.core.content.edit
import net.jalvivia.android.api.xl.models.Credential
import timber.log.Timber

class CredentialStore(credentialPreferencesProvider: () -> SharedPreferences?) : CredentialStorage {

    private val preferencesLazy = lazy(credentialPreferencesProvider)
    private val preferences by preferencesLazy

    override fun loadCredential(): Credential? =
            try {
                val log = preferences?.getString("login", null)
                val pass = preferences?.getString("pass", null)
                // A credential is returned only when both keys are stored. Any exception while
                // reading is logged through Timber and also yields null.
                if (log != null && pass != null) {
                    Credential(identifier = log, secret = pass)
                } else null
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }

    override fun saveCredential(credential: Credential) {
        preferences?.edit(commit = true) {
            putString("login", credential.identifier)
            putString("pass", credential.secret)
        }
    }

    override fun clear() {
        preferences?.edit(commit = true) {
            remove("login")
            remove("pass")
        }
    }

}
