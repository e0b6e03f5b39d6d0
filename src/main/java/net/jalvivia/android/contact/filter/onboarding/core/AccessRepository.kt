/*
 * Reads the access type, which is never null; failures are thrown as
 * ContactFilterOnboardingException.
 */
package net.jalvivia.android.contact.filter.onboarding.core

interface AccessRepository {
    @Throws(ContactFilterOnboardingException::class)
    fun fetchAccessType(): AccessType
}
