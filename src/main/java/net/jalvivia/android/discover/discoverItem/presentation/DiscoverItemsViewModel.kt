/*
 * Each load call starts a new coroutine in viewModelScope with the injected coroutine context, and
 * the interactor runs inside it. Results reach the screen through the presenter rather than
 * through anything returned here.
 */
package net.jalvivia.android.discover.discoverItem.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.discoverItem.core.DiscoverItemsInteractor
import net.jalvivia.android.membersstore.MembersCategory

class DiscoverItemsViewModel(
        val liveData: LiveData<DiscoverItemsState>,
        private val interactor: DiscoverItemsInteractor,
        private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun load(category: MembersCategory) {
        viewModelScope.launch(coroutineContext) {
            interactor.load(category)
        }
    }
}
