/*
 * Wraps a FacebookTracker so that the three push events reach it only when the consent provider
 * returns true; false or null logs the skipped event under the "Consent" tag instead. Consent is
 * read again on every call, so a change takes effect at once. setRegistration and any other
 * members always pass straight through.
 */
package net.jalvivia.android.tracker

import timber.log.Timber

class ConsentFacebookTracker(
    private val decorated: FacebookTracker,
    private val consent: () -> Boolean?
) : FacebookTracker by decorated {

    override fun setRegistration(registration: Boolean?) = decorated.setRegistration(registration)

    override fun pushEventRegistrationCompleted() {
        when (consent()) {
            true -> decorated.pushEventRegistrationCompleted()
            else -> Timber.tag("Consent").i("Ignoring FacebookTracker.pushEventRegistrationCompleted")
        }
    }

    override fun pushEventPurchase() {
        when (consent()) {
            true -> decorated.pushEventPurchase()
            else -> Timber.tag("Consent").i("Ignoring FacebookTracker.pushEventPurchase")
        }
    }

    override fun pushEventAppActivated() {
        when (consent()) {
            true -> decorated.pushEventAppActivated()
            else -> Timber.tag("Consent").i("Ignoring FacebookTracker.pushEventAppActivated")
        }
    }
}
