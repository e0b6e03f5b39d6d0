/*
 * Display-ready saved search, with formatted new-profile text, colour, theme, font and member
 * pictures, shown as one hub list row.
 */
package net.jalvivia.android.search.hub.presentation

internal data class SavedSearchViewData(
    val savedSearchId: Int,
    val name: String,
    val optin: Boolean,
    val params: Map<String, String>,
    val newProfile: String,
    val newProfileTextColor: Int,
    val theme: Int,
    val newProfileTextFont: Int,
    val memberPictures: List<MemberPictureViewData>,
) : HubItem()
