/*
 * refresh hands the injected load lambda to the executor; results arrive through the state
 * LiveData passed in.
 */
package net.jalvivia.android.me.incognito.get.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor

class GetIncognitoViewModel(
    private val executor: Executor,
    private val interactor: () -> Unit,
    val state: LiveData<GetIncognitoState>
) : ViewModel() {

    fun refresh() = executor.execute(interactor)
}
