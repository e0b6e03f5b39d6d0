/*
 * Plain value holder for one member shown in a Discover feed.
 */
package net.jalvivia.android.discover.discoverItem

data class DiscoverMember(
    val id: String,
    val age: Int,
    val nickname: String,
    val cityName: String,
    val online: Boolean,
    val pictureUrl: String?,
    val isMale: Boolean
)
