/*
 * Builds LiveVideoRoomsViewModel for a ViewModelProvider. It passes the held dependencies, a new
 * empty MutableLiveData, and the executor factory's IO and main coroutine contexts.
 */
package net.jalvivia.android.discover.live.video.rooms

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.remoteconfig.RemoteConfig

class RoomsViewModelFactory(
    val accountGateway: AccountGateway,
    val remoteConfig: RemoteConfig,
    val resources: Resources,
    val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching uses exact class equality, so a subclass or any other class falls through to
        // the exception.
        return when (modelClass) {
            // The unchecked cast holds because this branch runs only when modelClass is this exact
            // class.
            LiveVideoRoomsViewModel::class.java -> LiveVideoRoomsViewModel(
                MutableLiveData(),
                accountGateway,
                remoteConfig,
                resources,
                executorFactory.ioContext,
                executorFactory.mainContext
            ) as T
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
    }

}
