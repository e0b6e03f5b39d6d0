/*
 * Exposes a state LiveData and runs each category load through the interactor in viewModelScope on
 * the injected context. That work is cancelled when the view model is cleared.
 */
package net.jalvivia.android.discover.maskitem.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.discover.maskitem.core.MaskedItemsLoader
import net.jalvivia.android.membersstore.MembersCategory

class MaskedItemsViewModel(
    val liveData: LiveData<MaskedViewState>,
    private val interactor: MaskedItemsLoader,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    fun load(category: MembersCategory) {
        viewModelScope.launch(coroutineContext) { interactor.load(category) }
    }
}
