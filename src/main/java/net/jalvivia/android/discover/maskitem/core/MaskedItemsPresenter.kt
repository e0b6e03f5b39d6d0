package net.jalvivia.android.discover.maskitem.core

import net.jalvivia.android.discover.discoverItem.DiscoverMember

/**
 * The states of a list that is masked without the right to see it.
 */
interface MaskedItemsPresenter {
    fun onError(cause: Throwable)
    fun showMaskedEmpty()
    fun showMembers(discoverMembers: List<DiscoverMember>)
    fun showMaskedCount(count: Int)
    fun showLoading()
}
