/*
 * Holds AR cancellation status text, possibly null, and whether it is cancellable.
 */
package net.jalvivia.android.me.settings.subscription.core

data class SettingsArc(
    val status: String?,
    val isCancellable: Boolean
)
