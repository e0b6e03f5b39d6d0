/*
 * Wraps a nullable Boosts; null makes BoostStatusChecker show no remaining boosts.
 */
package net.jalvivia.android.me.settings.boost.core

data class SettingsBoost(
        var boosts: Boosts? = null
)
