/*
 * Builds a ConnectionStatusModule of its own and exposes that module's live data and interactor.
 */
package net.jalvivia.android.utils.ui.views.connectivity

import android.content.Context
import androidx.lifecycle.LiveData
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.utils.ui.views.connectivity.interactor.ConnectionInteractor
import net.jalvivia.android.utils.ui.views.connectivity.presentation.ConnectionState

/**
 * The connection banner's own state and interactor, for ConnectionStatusFragment.
 */
class ConnectionStatusViewModel(executorFactory: ExecutorFactory, context: Context) {

    /**
     * Each instance creates a new module, so the state is not shared with other instances of this
     * class.
     */
    private val module = ConnectionStatusModule(executorFactory, context)

    @JvmField
    val connectionState: LiveData<ConnectionState> = module.liveData

    val interactor: ConnectionInteractor = module.interactor
}
