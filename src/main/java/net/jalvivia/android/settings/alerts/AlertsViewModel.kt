/*
 * Starts loads and opt-in updates on the injected coroutine context and exposes the screen state
 * as read-only LiveData. Neither load nor updateValue sets the state itself; the LiveData is
 * passed in so another object can post to it. The store observer calls load, and it is
 * unregistered when the view model is cleared.
 */
package net.jalvivia.android.settings.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.settings.alerts.core.AlertsLoader
import net.jalvivia.android.settings.alerts.presenter.AlertsViewState
import net.jalvivia.android.settings.alerts.repository.OptinStore
import kotlin.coroutines.CoroutineContext

class AlertsViewModel(
    private val coroutineContext: CoroutineContext,
    private val store: OptinStore,
    private val interactor: AlertsLoader,
    mutableLiveData: MutableLiveData<AlertsViewState>,
) : ViewModel() {

    val state: LiveData<AlertsViewState> = mutableLiveData

    /**
     * Kept in a field so the same function instance is given to both addObserver and
     * removeObserver.
     */
    private val onStoreChanged = { load() }

    init {
        // Reload the alerts whenever the store changes
        store.addObserver(onStoreChanged)
    }

    override fun onCleared() {
        store.removeObserver(onStoreChanged)
    }

    fun load() {
        viewModelScope.launch(coroutineContext) {
            interactor.get()
        }
    }

    fun updateValue(id: String, value: Boolean) {
        viewModelScope.launch(coroutineContext) {
            store.setOptin(id, value)
        }
    }
}
