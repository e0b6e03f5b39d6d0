/*
 * Exposes opt-in results as LiveData. The presenter is wrapped in OptinsDispatcher with the
 * factory's executor service, and its callback uses postValue, which accepts calls from any thread
 * and delivers on the main thread.
 */
package net.jalvivia.android.common.optins

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.executor.ExecutorFactory

class OptinViewModel(private val executorFactory: ExecutorFactory, repository: OptinRepository) {
    val state = MutableLiveData<OptinState>()
    val presenter: OptinPresenter = this.createPresenter(repository)

    fun createPresenter(repository: OptinRepository): OptinPresenter {
        return OptinsDispatcher(
            executorFactory.executorService,
            DefaultOptinPresenter(repository) { state.postValue(it) }
        )
    }
}
