/*
 * Loads the current account and publishes a title string for the photo reminder through LiveData.
 * loadTitle fetches the account on coroutineContext, then switches to coroutineMainContext to set
 * the value. When getAccount returns null, launchError sets Idle, also on the main context. state
 * exposes the same MutableLiveData as read-only LiveData.
 */
package net.jalvivia.android

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.photo.PhotoStrings
import kotlin.coroutines.CoroutineContext

class AddPhotoReminderViewModel(
    private val accountGateway: AccountGateway,
    private val resources: Resources,
    private val mutableLiveData: MutableLiveData<PhotoReminderState>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext
) : ViewModel() {

    val state: LiveData<PhotoReminderState> = mutableLiveData

    private fun launchError(): Job =
        viewModelScope.launch(coroutineMainContext) {
            mutableLiveData.value = PhotoReminderState.Idle
        }

    fun loadTitle(): Job =
        viewModelScope.launch(coroutineContext) {
            accountGateway.getAccount()?.let { account ->
                launch(coroutineMainContext) {
                    // The string resource depends on account.lookingForFemale(): true gives
                    // PhotoStrings.lookingForFemale, otherwise PhotoStrings.lookingForMale.
                    val stringId = if (account.lookingForFemale()) PhotoStrings.lookingForFemale else PhotoStrings.lookingForMale
                    mutableLiveData.value = PhotoReminderState.Success(
                        resources.getString(stringId)
                    )
                }
            } ?: launchError()
        }
}
