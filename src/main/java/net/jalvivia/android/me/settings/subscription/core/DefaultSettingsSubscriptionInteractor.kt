/*
 * Loads the subscription and routes the outcome to one presenter call: no subscription, a
 * subscription with optional AR cancellation data, or an error.
 */
package net.jalvivia.android.me.settings.subscription.core

import net.jalvivia.remoteconfig.RemoteConfig

class DefaultSettingsSubscriptionInteractor(
    private val presenter: SettingsSubscriptionPresenter,
    private val repository: SettingsSubscriptionRepository,
    private val arcRepository: ARCancellationRepository,
    private val remoteConfig: RemoteConfig
) : SettingsSubscriptionInteractor {
    override fun load() {
        try {
            // A null result means no subscription. A thrown SettingsSubscriptionException is
            // presented as an error, and other exceptions propagate to the caller.
            val subscription = repository.getSubscription()
            subscription?.let {
                // AR cancellation data is only fetched when the feature flag is on
                val arcData = if (remoteConfig.forNamespace("feature-flip").getBoolean("ar_cancellation") == true){
                    arcRepository.getARCancellable()
                } else null
                presenter.presentSubscription(it, arcData)
            } ?: presenter.presentNoSubscription()
        } catch (exception: SettingsSubscriptionException) {
            presenter.presentError(exception)
        }
    }
}
