/*
 * Wires two separate pipelines over Facebook photo data and exposes their output as LiveData. The
 * interactor pipeline runs AlbumPhotosUseCase on the factory's executor and posts PhotoPickEvent
 * values to events. The loader pipeline runs AlbumLoader and posts AlbumState values to state.
 * Each pipeline gets its own FacebookPhotoRepository over the same FacebookService.
 */
package net.jalvivia.android.choosephoto.facebook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.FacebookService
import net.jalvivia.android.choosephoto.facebook.core.AlbumInteractor
import net.jalvivia.android.choosephoto.facebook.core.AlbumLoader
import net.jalvivia.android.choosephoto.facebook.core.AlbumPhotosUseCase
import net.jalvivia.android.choosephoto.facebook.core.MeInteractor
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumEventMapper
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumState
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumStateMapper
import net.jalvivia.android.choosephoto.facebook.presentation.PhotoPickEvent
import net.jalvivia.android.choosephoto.facebook.repository.FacebookPhotoRepository
import net.jalvivia.android.executor.ExecutorFactory

class FacebookAlbumViewModel(
    private val executorFactory: ExecutorFactory,
    private val facebookService: FacebookService
) {

    private val mutableState = MutableLiveData<AlbumState>()
    val state: LiveData<AlbumState> = mutableState

    private val mutableEvents = MutableLiveData<PhotoPickEvent>()
    val events: LiveData<PhotoPickEvent> = mutableEvents

    private val loader = createLoader()

    private val interactor = createInteractor()

    val albumInteractor: AlbumInteractor
        get() = interactor

    val photoLoader: MeInteractor
        get() = loader

    /**
     * postValue lets the mappers report from executor threads; LiveData delivers on the main
     * thread and keeps only the latest value posted before delivery.
     */
    private fun createInteractor() =
        FacebookPhotoDispatcher(
            executorFactory.executorService,
            AlbumPhotosUseCase(AlbumEventMapper { mutableEvents.postValue(it) }, FacebookPhotoRepository(facebookService))
        )

    private fun createLoader() =
        AlbumLoaderDispatcher(
            executorFactory.executorService,
            AlbumLoader(AlbumStateMapper { mutableState.postValue(it) }, FacebookPhotoRepository(facebookService))
        )
}
