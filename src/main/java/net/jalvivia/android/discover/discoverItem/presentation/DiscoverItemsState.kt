/*
 * Three screen outcomes: Success with members, Empty, or Error; Success and Empty also carry the
 * access flag and text style id.
 */
package net.jalvivia.android.discover.discoverItem.presentation

import net.jalvivia.android.discover.model.DiscoverMemberViewData

sealed class DiscoverItemsState {
    data class Success(val list: List<DiscoverMemberViewData>, val hasRight: Boolean, val theme: Int) : DiscoverItemsState()
    object Error : DiscoverItemsState()
    data class Empty(val hasRight: Boolean, val theme: Int) : DiscoverItemsState()
}
