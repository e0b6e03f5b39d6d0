/*
 * Holds the edit-profile state stream and starts profile loads on the supplied coroutine context.
 */
package net.jalvivia.android.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.app.core.SectionOrderInteractor
import net.jalvivia.android.app.presentation.EditProfileState

class EditProfileViewModel(
    val liveData: LiveData<EditProfileState>,
    val interactor: SectionOrderInteractor,
    val coroutineContext: CoroutineContext

) : ViewModel() {
    /**
     * Each call starts a separate coroutine, which is cancelled with viewModelScope when the
     * ViewModel is cleared. The returned Job allows waiting or cancelling.
     */
    fun getProfile() = viewModelScope.launch(coroutineContext) {
        interactor.loadProfile()
    }
}
