/*
 * Starts badge activation on viewModelScope with the injected context, so the work is cancelled
 * when the ViewModel is cleared. The returned Job lets callers wait for or cancel the request.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer.put

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.one.profile.view.call.badges.layer.put.core.ActivateCallBadgesInteractor
import kotlin.coroutines.CoroutineContext

internal class ActivateCallBadgesViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: ActivateCallBadgesInteractor,
) : ViewModel() {

    fun activateCallBadges(): Job =
        viewModelScope.launch(coroutineContext) {
            interactor.activate()
        }
}
