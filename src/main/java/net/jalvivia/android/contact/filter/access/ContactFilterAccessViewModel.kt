/*
 * Hands out the contact-filter icon state as an injected LiveData it never writes, and runs the
 * access check on the given coroutine context; the check's outcome reaches the icon only through
 * whoever feeds that LiveData.
 */
package net.jalvivia.android.contact.filter.access

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.contact.filter.access.presentation.ContactFilterAccessViewState
import net.jalvivia.android.contact.filter.onboarding.core.AccessCheck

class ContactFilterAccessViewModel(
    private val coroutineContext: CoroutineContext,
    private val liveData: LiveData<ContactFilterAccessViewState>,
    private val interactor: AccessCheck
) : ViewModel() {

    fun getAccessState(): LiveData<ContactFilterAccessViewState> = liveData

    fun checkAccess() {
        viewModelScope.launch(coroutineContext) { interactor.check() }
    }
}
