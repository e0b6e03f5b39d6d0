/*
 * Receives the outcome of a members load: the member list, an empty result, or a failure.
 */
package net.jalvivia.android.discover.discoverItem.core

import net.jalvivia.android.discover.discoverItem.DiscoverMember

interface DiscoverItemsPresenter {

    fun showMembers(members: List<DiscoverMember>, hasRight: Boolean)
    fun showEmpty(hasRight: Boolean)
    fun onError(cause: Throwable)

}
