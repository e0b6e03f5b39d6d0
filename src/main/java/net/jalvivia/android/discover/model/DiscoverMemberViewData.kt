/*
 * Holds the display values for one discovered member: identifiers, text, image, online and
 * anonymous flags.
 */
package net.jalvivia.android.discover.model

data class DiscoverMemberViewData(
    val aboId : String,
    val nickname : String,
    val cityAge : String,
    val imageUrl : String?,
    val isOnline : Boolean,
    val placeholder: Int,
    val isAnonymous: Boolean
)
