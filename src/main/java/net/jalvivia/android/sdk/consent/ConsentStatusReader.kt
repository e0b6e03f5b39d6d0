/*
 * Reads nullable consent per SDK ID or group; consentSupplier defers the read until invoked.
 */
package net.jalvivia.android.sdk.consent

interface ConsentStatusReader {

    fun readSdkConsent(id: String): Boolean?

    fun consentSupplier(id: String): () -> Boolean? = { readSdkConsent(id) }

    fun readGroupConsent(groupId: String): Boolean?
}
