/*
 * Exposes the LiveData it receives as state and runs ShuffleInteractor.load on the delegate
 * executor; the ViewModel never writes state itself.
 */
package net.jalvivia.android.discover.shuffle.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor
import net.jalvivia.android.discover.shuffle.core.ShuffleInteractor

class ShuffleViewModel(
    uiState: LiveData<ShuffleState>,
    private val interactor: ShuffleInteractor,
    private val delegate: Executor
) : ViewModel() {

    val state: LiveData<ShuffleState> = uiState

    fun load() {
        delegate.execute { interactor.load() }
    }
}
