/*
 * Receives the outcome of an access lookup: the access type found, or the failure.
 */
package net.jalvivia.android.contact.filter.onboarding.core

interface AccessPresenter {
    fun onError(throwable: Throwable)
    fun onAccess(accessType: AccessType)
}
