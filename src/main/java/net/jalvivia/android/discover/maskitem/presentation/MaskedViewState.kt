/*
 * States the masked list can show: loading, error, a masked teaser with three display strings, or
 * member view data.
 */
package net.jalvivia.android.discover.maskitem.presentation

import net.jalvivia.android.discover.model.DiscoverMemberViewData

sealed class MaskedViewState {
    object Loading : MaskedViewState()
    object Error : MaskedViewState()
    data class Masked(
        val closedText: String,
        val unlockListText: String,
        val counter: String
    ) : MaskedViewState()

    data class Success(val list: List<DiscoverMemberViewData>) : MaskedViewState()

}
