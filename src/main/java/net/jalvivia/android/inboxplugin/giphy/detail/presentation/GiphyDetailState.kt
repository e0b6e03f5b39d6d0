/*
 * The states of the detail view: a loaded Giphy, an error, or loading.
 */
package net.jalvivia.android.inboxplugin.giphy.detail.presentation

import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy

sealed class GiphyDetailState {

    data class DisplayGiphy(val giphy: Giphy) : GiphyDetailState()

    object GiphyDetailError : GiphyDetailState()

    object GiphyDetailLoading : GiphyDetailState()
}
