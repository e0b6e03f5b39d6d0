/*
 * Outcome of an access request: session credentials, or a denial.
 */
package net.jalvivia.android.call.access.presentation

sealed class AccessState {

    data class AccessGranted(val apiKey: String, val sessionId: String, val token: String) : AccessState()

    object AccessDenied : AccessState()
}
