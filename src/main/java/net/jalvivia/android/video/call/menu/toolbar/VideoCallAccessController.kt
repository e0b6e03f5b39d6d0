/*
 * Wires the toolbar's video-call access flow together: the store feeds a repository, the
 * repository feeds an interactor, and the interactor's presenter turns results into view states.
 * Each state is pushed into mutableState, and callers watch it through the read-only state
 * property. Callers trigger loading through the exposed interactor.
 */
package net.jalvivia.android.video.call.menu.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessInteractor
import net.jalvivia.android.video.call.menu.toolbar.core.VideoCallAccessUseCase
import net.jalvivia.android.video.call.menu.toolbar.presenter.VideoCallAccessViewState
import net.jalvivia.android.video.call.menu.toolbar.presenter.ViewStatePresenter
import net.jalvivia.android.video.call.menu.toolbar.repository.VideoCallAccessRepository
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessReader

internal class VideoCallAccessController(
    val store: VideoCallAccessReader
) {

    private val mutableState = MutableLiveData<VideoCallAccessViewState>()
    val state: LiveData<VideoCallAccessViewState> = mutableState

    val interactor: VideoCallAccessUseCase = createInteractor()

    private fun createInteractor(): VideoCallAccessUseCase {
        return VideoCallAccessInteractor(
            presenter = ViewStatePresenter {
                // postValue lets the interactor run off the main thread; if several values are
                // posted before delivery, observers see only the latest.
                mutableState.postValue(it)
            },
            repository = VideoCallAccessRepository(store)
        )
    }

}
