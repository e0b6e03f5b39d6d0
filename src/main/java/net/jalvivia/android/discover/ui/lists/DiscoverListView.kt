/*
 * Contract for a member list view: callers switch it between loading and item states, give it
 * click callbacks and a theme, and the anonymous callback is optional.
 */
package net.jalvivia.android.discover.ui.lists

import net.jalvivia.android.discover.model.DiscoverMemberViewData

interface DiscoverListView {

    fun showLoading()

    fun showItems(items: List<DiscoverMemberViewData>, hasMore: Boolean = false)

    fun setListenerMember(listenerMember: (String) -> Unit)

    fun setListenerCta(listenerCta: (() -> Unit))

    fun setListenerAnonymous(listenerAnonymous: (() -> Unit)) {
        // Does nothing unless overridden
    }

    fun setTheme(theme: Int)
}
