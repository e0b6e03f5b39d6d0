package net.jalvivia.android.search.list

import kotlinx.parcelize.Parcelize

/**
 * A search from the criteria form, not saved; shouldCreateSavedSearch opens the save dialog on arrival.
 */
@Parcelize
data class RegularSearch(
    override val params: Map<String, String>,
    val shouldCreateSavedSearch: Boolean
) : SavedSearchBase()
