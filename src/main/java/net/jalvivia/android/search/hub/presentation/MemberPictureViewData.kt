/*
 * Holds one member picture's URL, which may be null, and its placeholder resource.
 */
package net.jalvivia.android.search.hub.presentation

internal data class MemberPictureViewData(
    val url: String?,
    val placeHolder: Int,
)
