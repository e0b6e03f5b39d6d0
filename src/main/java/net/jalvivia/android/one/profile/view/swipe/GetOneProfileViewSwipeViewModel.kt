/*
 * Starts member loading for the swipe screen on a coroutine tied to the ViewModel's lifetime,
 * while liveData is exposed for observers.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembersPresenter
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState
import kotlin.coroutines.CoroutineContext

class GetOneProfileViewSwipeViewModel(
    val liveData: LiveData<SwipeViewState>,
    private val interactor: SwipeMembersPresenter,
    val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Each call launches a new coroutine and leaves earlier ones running; q, null included, goes
     * unchanged to loadMembers.
     */
    fun getMembers(q: String?): Job =
        viewModelScope.launch(coroutineContext) {
            interactor.loadMembers(q)
        }
}
