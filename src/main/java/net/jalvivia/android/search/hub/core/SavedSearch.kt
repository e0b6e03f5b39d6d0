package net.jalvivia.android.search.hub.core

/**
 * One saved search with its filter parameters, new-profile count and picture entries, any of which
 * may be null.
 */
data class SavedSearch(
    val id: Int,
    val name: String,
    val optin: Boolean,
    val params: Map<String, String>,
    val newProfileCounter: Int,
    val memberPictureList: List<String?>,
    val isEligible: Boolean
)
