package net.jalvivia.android.gentlemanbadge.badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.gentlemanbadge.badge.core.GentlemanBadgeCore
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeFlowState

class ProfileGentlemanViewModel(
        private val interactor: GentlemanBadgeCore,
        liveData: LiveData<BadgeFlowState>,
        private val coroutineContext: CoroutineContext
): ViewModel() {

    val state: LiveData<BadgeFlowState> = liveData

    fun handleGentlemanBadge(aboId: String) {
        viewModelScope.launch(coroutineContext) {
            interactor.updateBadge(aboId)
        }
    }
}
