/*
 * Builds the two view models the expired-pass fragment asks for from one executor factory and two
 * modules. ExpiredPassViewModel exposes the get module's LiveData and loads it on the IO context,
 * and MeReactivatePassViewModel gets the put module's interactor and LiveData. Any other class
 * makes create throw IllegalArgumentException.
 */
package net.jalvivia.android.me.expired.pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.expired.pass.get.GetExpiredPassModule
import net.jalvivia.android.me.expired.pass.put.PutExpiredPassModule
import net.jalvivia.android.me.expired.pass.put.view.MeReactivatePassViewModel

class ExpiredPassViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val getExpiredPassModule: GetExpiredPassModule,
    private val putExpiredPassModule: PutExpiredPassModule
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T holds because each branch builds exactly the class it compared
     * against.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ExpiredPassViewModel::class.java -> ExpiredPassViewModel(executorFactory, getExpiredPassModule)
        MeReactivatePassViewModel::class.java -> MeReactivatePassViewModel(
            executorFactory.ioContext, putExpiredPassModule.interactor, putExpiredPassModule.liveData
        )
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T
}

class ExpiredPassViewModel(
    private val executorFactory: ExecutorFactory,
    private val module: GetExpiredPassModule
) : ViewModel() {
    /**
     * This is the module's own LiveData, so every view model built over one module observes one
     * value.
     */
    val liveData: LiveData<Boolean> = module.liveData

    fun load() {
        // module.load posts its result, which suits this background coroutine.
        viewModelScope.launch(executorFactory.ioContext) { module.load() }
    }
}
