/*
 * Exposes the full profile state and starts member loads through the injected use case.
 */
package net.jalvivia.android.members.profile.full

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.members.profile.full.core.ProfileFullMemberUseCase
import net.jalvivia.android.members.profile.full.presentation.ProfileFullMemberState
import kotlin.coroutines.CoroutineContext

class GetProfileFullMemberViewModel(
    val liveData: LiveData<ProfileFullMemberState>,
    val interactor: ProfileFullMemberUseCase,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Launches on viewModelScope combined with the given context, so the load is cancelled when
     * the view model is cleared; the returned Job carries no result, and state arrives through
     * liveData.
     */
    fun getMember(aboId: String) =
        viewModelScope.launch(coroutineContext) { interactor.load(aboId) }

}
