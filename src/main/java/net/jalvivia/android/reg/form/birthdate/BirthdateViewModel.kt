/*
 * Starts birthdate validation without returning a result. Outcomes reach the UI only through
 * liveData, which the interactor's side of the graph updates.
 */
package net.jalvivia.android.reg.form.birthdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.reg.form.birthdate.core.BirthdateInteractor
import net.jalvivia.android.reg.form.birthdate.presenter.BirthdateState

class BirthdateViewModel(
    val liveData: LiveData<BirthdateState>,
    private val interactor: BirthdateInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun validate(birthdate: String) {
        // The coroutine runs in viewModelScope plus the injected context, so validation is
        // cancelled when the view model is cleared.
        this.viewModelScope.launch(coroutineContext) {
            interactor.validate(birthdate)
        }
    }
}
