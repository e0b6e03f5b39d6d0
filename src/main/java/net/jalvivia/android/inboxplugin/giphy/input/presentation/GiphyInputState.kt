/*
 * States of a Giphy search: in progress, failed, found nothing, or found the listed GIFs.
 */
package net.jalvivia.android.inboxplugin.giphy.input.presentation

import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy

sealed class GiphyInputState {
    object Loading : GiphyInputState()
    object Error : GiphyInputState()
    object Empty : GiphyInputState()
    data class Loaded(val giphys: List<Giphy>) : GiphyInputState()
}
