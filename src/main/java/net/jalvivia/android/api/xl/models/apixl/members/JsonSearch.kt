package net.jalvivia.android.api.xl.models.apixl.members

/**
 * The search part of a new account: the searched gender.
 */
data class JsonSearch(var search: String? = null)
