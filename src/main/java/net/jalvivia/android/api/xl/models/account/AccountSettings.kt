package net.jalvivia.android.api.xl.models.account

/**
 * Body of GET/PUT /account/settings.
 */
data class AccountSettings(val settings: Settings? = null)
