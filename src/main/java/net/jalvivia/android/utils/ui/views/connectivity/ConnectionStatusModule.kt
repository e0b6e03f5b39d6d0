package net.jalvivia.android.utils.ui.views.connectivity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.utils.ui.views.connectivity.interactor.ConnectionInteractor
import net.jalvivia.android.utils.ui.views.connectivity.presentation.ConnectionState

/**
 * One connection state shared by the view models built from this module. Dispatches run on the
 * background executor and post their state.
 */
class ConnectionStatusModule(executorFactory: ExecutorFactory, context: Context) {

    private val state = MutableLiveData<ConnectionState>()

    val liveData: LiveData<ConnectionState> = state

    val interactor: ConnectionInteractor =
        ExecutorStatusDispatcher(executorFactory.executorService, ConnectionStateInteractor(state::postValue))
}

/**
 * Offline gives Disconnected, a connection in progress gives Syncing. Back online after either
 * gives Connected, so the banner can say so; online with nothing to report gives Hidden.
 */
internal class ConnectionStateInteractor(private val post: (ConnectionState) -> Unit) : ConnectionInteractor {

    private var last: ConnectionState = ConnectionState.Hidden

    @Synchronized
    override fun dispatch(connected: Boolean, force: Boolean) {
        last = when {
            !connected -> ConnectionState.Disconnected
            force -> ConnectionState.Syncing
            last == ConnectionState.Disconnected || last == ConnectionState.Syncing -> ConnectionState.Connected
            else -> ConnectionState.Hidden
        }
        post(last)
    }
}
