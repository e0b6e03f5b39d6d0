package net.jalvivia.android.discover.shuffle.presentation

/**
 * The member of the shuffle card; placeholderRes is a vector shown when there is no photo.
 */
data class ShuffleItem(val id: String, val photoUrl: String?, val placeholderRes: Int)
