package net.jalvivia.android.socialevents.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.socialevents.list.core.SocialEventsListUseCase
import net.jalvivia.android.socialevents.list.presentation.EventsViewState

/**
 * Runs the list use case on the background context; its presenter posts into state.
 */
class SocialEventsListViewModel(
    private val useCase: SocialEventsListUseCase,
    val state: LiveData<EventsViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun load() {
        viewModelScope.launch(coroutineContext) { useCase.load() }
    }
}
