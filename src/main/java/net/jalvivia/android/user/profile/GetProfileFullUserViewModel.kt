/*
 * Holds a profile view state LiveData that it never writes itself, and starts profile loading in a
 * coroutine tied to the ViewModel's lifetime; states reach the LiveData through the presenter that
 * the factory wires to it.
 */
package net.jalvivia.android.user.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.user.profile.core.ProfileFullUserLoader
import net.jalvivia.android.user.profile.presentation.ProfileFullUserViewState

class GetProfileFullUserViewModel(
    val liveData: LiveData<ProfileFullUserViewState>,
    private val interactor: ProfileFullUserLoader,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun fetchProfile() = viewModelScope.launch(coroutineContext) {
        interactor.loadProfile()
    }
}
