/*
 * Builds a consent manager for the given ID; each call returns a new OneTrust-backed instance.
 */
package net.jalvivia.android.sdk.consent

import android.content.Context
import net.jalvivia.android.sdk.consent.impl.OneTrustConsentManager

class ConsentManagerFactory(
    private val context: Context,
    private val id: String
) {
    fun createConsentManager(): ConsentManager {
        return OneTrustConsentManager(context, id)
    }
}
