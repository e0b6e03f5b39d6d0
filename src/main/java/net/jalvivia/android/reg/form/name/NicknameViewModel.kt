/*
 * Starts nickname checks on the injected coroutine context inside viewModelScope. Results come
 * back only through liveData, which the check's presenter fills.
 */
package net.jalvivia.android.reg.form.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.reg.form.name.core.NicknameChecker
import net.jalvivia.android.reg.form.name.presenter.NicknameViewState

class NicknameViewModel(
    private val interactor: NicknameChecker,
    val liveData: LiveData<NicknameViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun validate(nickname: String) {
        // Each call launches a separate coroutine, which is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(coroutineContext) {
            interactor.check(nickname)
        }
    }
}
