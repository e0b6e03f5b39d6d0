package net.jalvivia.android.api.xl.models.apixl.members

/**
 * The profile part of a new account.
 */
data class JsonProfile(var gender: String? = null)
