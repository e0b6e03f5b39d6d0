/*
 * Separate failure types for the settings' account read and boost load.
 */
package net.jalvivia.android.me.settings.boost.core

class SettingsAccountException(message: String, cause: Throwable? = null) : Exception(message, cause)

class SettingsBoostException(message: String, cause: Throwable? = null) : Exception(message, cause)
