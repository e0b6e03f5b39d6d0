package net.jalvivia.android.me.settings.subscription.presentation

sealed class SettingsSubscriptionState {
    object SubscriptionHidden : SettingsSubscriptionState()
    data class SubscriptionLoaded(val viewData: SubscriptionViewData, val reactivate: ReactivateState?) : SettingsSubscriptionState()
}

/** The subscription card: its title, the end of the running pass, and the subscribe button when there is none. */
data class SubscriptionViewData(
    val title: String,
    val expirationText: String,
    val isExpirationVisible: Boolean,
    val isSubscribeVisible: Boolean
)

/** The auto-renewal links: cancel it while it runs, reactivate it once cancelled. */
data class ReactivateState(val isHandleSubscriptionVisible: Boolean, val isReactivateVisible: Boolean)
