package net.jalvivia.android.inbox.contact.filter.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromoLoader
import net.jalvivia.android.inbox.contact.filter.promo.presentation.ContactFilterPromoEvent

/** After a thread is deleted, loads off the main thread which promo (if any) follows; the presenter posts it to state. */
class ContactFilterPromoViewModel(
    private val coroutineContext: CoroutineContext,
    private val loader: ContactFilterPromoLoader,
    val state: LiveData<ContactFilterPromoEvent>,
) : ViewModel() {

    fun onThreadDeleted(aboId: String) {
        viewModelScope.launch(coroutineContext) { loader.load(aboId) }
    }
}
