/*
 * Wraps a cached JsonSubscription in the JsonSubscriptionResponse type that getSubscription
 * returns.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.api.xl.models.subscription.JsonSubscriptionResponse

val SubscriptionResponseMapper: (JsonSubscription) -> JsonSubscriptionResponse = { subscription ->
    JsonSubscriptionResponse(subscription)
}
