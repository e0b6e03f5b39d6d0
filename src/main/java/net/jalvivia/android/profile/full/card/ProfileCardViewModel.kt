/*
 * Opens a member profile by running the interactor in viewModelScope with the injected coroutine
 * context, and exposes the card view state LiveData.
 */
package net.jalvivia.android.profile.full.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.profile.full.card.core.ProfileCardInteractor
import net.jalvivia.android.profile.full.card.presentation.ProfileCardViewState

class ProfileCardViewModel(
    val liveData: LiveData<ProfileCardViewState>,
    private val interactor: ProfileCardInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Returns the launched Job, so a caller may cancel or join it; aboId is passed through
     * unchanged.
     */
    fun getMember(aboId: String) = viewModelScope.launch(coroutineContext) {
        interactor.openProfile(aboId)
    }

}
