/*
 * setEnabled runs the injected switch lambda with the value on the executor; the outcome comes
 * through the state LiveData, not a return.
 */
package net.jalvivia.android.me.incognito.put.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor

class PutIncognitoViewModel(
    private val executor: Executor,
    private val interactor: (Boolean) -> Unit,
    val state: LiveData<PutIncognitoState>
) : ViewModel() {

    fun setEnabled(enabled: Boolean) = executor.execute { interactor(enabled) }
}
