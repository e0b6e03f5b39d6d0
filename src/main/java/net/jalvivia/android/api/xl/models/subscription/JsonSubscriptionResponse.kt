package net.jalvivia.android.api.xl.models.subscription

/**
 * Body of GET /subscriptions.
 */
data class JsonSubscriptionResponse(val subscription: JsonSubscription? = null)
