/*
 * Builds AboutLegalViewModel from an executor factory and a module. The view model shares the
 * module's LiveData and runs its use case in a coroutine.
 */
package net.jalvivia.android.me.about.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.about.legal.presentation.LegalLinksState

class AboutLegalViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val module: AboutLegalModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        AboutLegalViewModel::class.java -> AboutLegalViewModel(executorFactory, module)
        else -> throw IllegalArgumentException("cannot build $modelClass")
    } as T
}

class AboutLegalViewModel(private val executorFactory: ExecutorFactory, private val module: AboutLegalModule) : ViewModel() {
    val liveData: LiveData<LegalLinksState> = module.liveData

    fun load() {
        // Each call launches a new coroutine on the IO context, and viewModelScope cancels it when
        // the view model is cleared.
        viewModelScope.launch(executorFactory.ioContext) { module.interactor.execute() }
    }
}
