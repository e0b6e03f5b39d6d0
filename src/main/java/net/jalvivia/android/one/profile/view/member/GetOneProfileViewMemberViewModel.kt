/*
 * Exposes the member view state LiveData and starts a profile load for a given aboId on
 * viewModelScope with the injected context. Results do not come back through the Job: the
 * interactor chain built by the factory posts them into liveData.
 */
package net.jalvivia.android.one.profile.view.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.member.core.MemberInteractor
import net.jalvivia.android.one.profile.view.member.presentation.MemberViewState
import kotlin.coroutines.CoroutineContext

internal class GetOneProfileViewMemberViewModel(
    val liveData: LiveData<MemberViewState>,
    private val interactor: MemberInteractor,
    private val coroutineContext: CoroutineContext,
) : ViewModel() {

    fun getMember(aboId: String): Job {
        return viewModelScope.launch(coroutineContext) {
            interactor.loadMember(
                aboId = aboId
            )
        }
    }
}
