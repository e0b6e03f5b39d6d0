/*
 * Reports whether boost auto-refill is on, or throws SettingsAccountException.
 */
package net.jalvivia.android.me.settings.boost.core

interface AccountRepository {
    @Throws(SettingsAccountException::class)
    fun isBoostAutoRefillEnabled(): Boolean
}
