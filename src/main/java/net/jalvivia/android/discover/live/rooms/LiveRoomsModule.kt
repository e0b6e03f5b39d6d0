/*
 * Wires the live rooms stack by hand: a converter and the service feed a repository, and the
 * repository and a presenter feed the loader exposed as the interactor. The presenter pushes each
 * view state into a private MutableLiveData, which is exposed read-only as liveData.
 */
package net.jalvivia.android.discover.live.rooms

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.discover.live.rooms.core.LiveRoomsInteractor
import net.jalvivia.android.discover.live.rooms.core.LiveRoomsLoaderImpl
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomsPresenterImpl
import net.jalvivia.android.discover.live.rooms.presentation.LiveRoomsViewState
import net.jalvivia.android.discover.live.rooms.repository.XlLiveRoomsRepository
import net.jalvivia.android.discover.live.rooms.repository.parser.LiveRoomsConverterImpl

class LiveRoomsModule(
    private val liveRoomsService: LiveRoomsService,
    private val resources: Resources) {

    private val liveDataM = MutableLiveData<LiveRoomsViewState>()
    val liveData: LiveData<LiveRoomsViewState> get() = liveDataM
    /**
     * Built once per module, so every ViewModel created from this module shares the same
     * interactor and the same LiveData.
     */
    val interactor: LiveRoomsInteractor = createInteractor()

    private fun createInteractor(): LiveRoomsLoaderImpl {
        // postValue can be called off the main thread; if several states are posted before the
        // main thread runs, observers may see only the latest.
        val presenter = LiveRoomsPresenterImpl({ liveDataM.postValue(it) }, resources)
        val liveRoomsConverter = LiveRoomsConverterImpl()
        val repository = XlLiveRoomsRepository(liveRoomsService, liveRoomsConverter)
        return LiveRoomsLoaderImpl(repository, presenter)
    }

}
