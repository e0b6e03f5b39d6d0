/*
 * Loads the boost settings or throws SettingsBoostException on failure.
 */
package net.jalvivia.android.me.settings.boost.core

interface BoostRepository {
    @Throws(SettingsBoostException::class)
    fun loadBoosts(): SettingsBoost
}
