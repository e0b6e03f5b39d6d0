/*
 * Exposes the liveData it is given and starts the call-badges read. The interactor hands its
 * outcome to its presenter, and nothing of it returns through the Job.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.get

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.call.badges.layer.get.core.BadgesGetInteractor
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesGetState
import kotlin.coroutines.CoroutineContext

class BadgesGetViewModel(
    private val coroutineContext: CoroutineContext,
    val liveData: LiveData<CallBadgesGetState>,
    private val interactor: BadgesGetInteractor
) : ViewModel() {
    /**
     * Runs on coroutineContext and is cancelled with viewModelScope.
     */
    fun loadCallBadges(): Job = viewModelScope.launch(coroutineContext) { interactor.execute() }
}
