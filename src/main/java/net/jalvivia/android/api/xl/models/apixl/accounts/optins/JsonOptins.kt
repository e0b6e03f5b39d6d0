package net.jalvivia.android.api.xl.models.apixl.accounts.optins

/**
 * Body of GET/PUT /accounts/optins.
 */
data class JsonOptins(var optin: JsonOptin? = null)
