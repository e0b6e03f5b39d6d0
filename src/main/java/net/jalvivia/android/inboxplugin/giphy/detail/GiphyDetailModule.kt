/*
 * Creates one state holder: the interactor posts into it, while readers get it only as read-only
 * LiveData.
 */
package net.jalvivia.android.inboxplugin.giphy.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.inboxplugin.giphy.detail.core.GiphyInteractor
import net.jalvivia.android.inboxplugin.giphy.detail.presentation.GiphyDetailState

class GiphyDetailModule {
    private val state = MutableLiveData<GiphyDetailState>()
    val liveData: LiveData<GiphyDetailState> = state
    val interactor = GiphyInteractor(state)
}
