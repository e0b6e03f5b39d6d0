/*
 * Contracts of the settings subscription: load starts it, and two repositories return a nullable
 * Subscription and a nullable SettingsArc, both throwing SettingsSubscriptionException. The
 * presenter gets the subscription with its optional arc, no subscription, or the error.
 */
package net.jalvivia.android.me.settings.subscription.core

interface SettingsSubscriptionInteractor {
    fun load()
}

interface SettingsSubscriptionPresenter {
    fun presentSubscription(subscription: Subscription, arc: SettingsArc?)
    fun presentNoSubscription()
    fun presentError(exception: SettingsSubscriptionException)
}

interface SettingsSubscriptionRepository {
    @Throws(SettingsSubscriptionException::class)
    fun getSubscription(): Subscription?
}

interface ARCancellationRepository {
    @Throws(SettingsSubscriptionException::class)
    fun getARCancellable(): SettingsArc?
}

class SettingsSubscriptionException(message: String, cause: Throwable? = null) : Exception(message, cause)
