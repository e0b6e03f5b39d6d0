/*
 * Groups an optional pass with the list of subscription options.
 */
package net.jalvivia.android.me.settings.subscription.core

data class Subscription(
    val pass: Pass?,
    val options: List<Option>
)
