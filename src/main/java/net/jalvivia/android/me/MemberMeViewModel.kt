/*
 * Lets a screen start a member load whose result arrives through liveData.
 */
package net.jalvivia.android.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.me.core.MeInteractor
import net.jalvivia.android.me.presentation.MeState

class MemberMeViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<MeState>,
    private val interactor: MeInteractor
) : ViewModel() {
    /**
     * Cancelled when the ViewModel is cleared; the returned Job lets callers wait or cancel.
     */
    fun getMemberMe(): Job = viewModelScope.launch(coroutineContext) { interactor.loadMember() }
}
