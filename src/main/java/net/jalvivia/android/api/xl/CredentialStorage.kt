/*
 * Contract to load, save and clear a Credential; load may return null.
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.models.Credential

interface CredentialStorage {

    fun loadCredential(): Credential?

    fun saveCredential(credential: Credential)

    fun clear()
}
