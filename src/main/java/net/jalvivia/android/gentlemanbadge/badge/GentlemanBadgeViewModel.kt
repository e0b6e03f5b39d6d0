/*
 * Exposes the given badge state LiveData and starts a badge update for a member id in
 * viewModelScope with the injected context. The work is cancelled when the ViewModel is cleared,
 * and each call launches its own coroutine; nothing is returned, so any result must come through
 * state.
 */
package net.jalvivia.android.gentlemanbadge.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeCore
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState

class GentlemanBadgeViewModel(
        private val coroutineContext: CoroutineContext,
        private val interactor: BadgeCore,
        liveData: LiveData<BadgeViewState>
) : ViewModel() {

    val state: LiveData<BadgeViewState> = liveData

    fun handleGentlemanBadge(aboId: String) {
        viewModelScope.launch (coroutineContext) {
            interactor.updateBadge(aboId)
        }
    }
}
