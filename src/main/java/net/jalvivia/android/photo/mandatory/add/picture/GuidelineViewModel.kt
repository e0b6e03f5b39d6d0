/*
 * Loads the current account in a coroutine on the supplied context and reports a GuidelineState
 * through the view callback: Success with gender-specific strings, or Failure. liveData only
 * changes if that callback writes to the MutableLiveData passed in, as the fragment's postValue
 * sink does.
 */
package net.jalvivia.android.photo.mandatory.add.picture

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

internal class GuidelineViewModel(
    mutableLiveData: MutableLiveData<GuidelineState>,
    private val accountGateway: AccountGateway,
    private val view: (GuidelineState) -> Unit,
    private val coroutineContext: CoroutineContext,
    private val resources: Resources
) : ViewModel() {

    /**
     * Read-only view of the passed MutableLiveData; this class never writes to it itself.
     */
    val liveData: LiveData<GuidelineState> = mutableLiveData

    /**
     * Sends gender-specific advices to the view, or Failure when there is no account
     * or the account cannot be loaded.
     */
    fun getAdvices() {
        viewModelScope.launch(coroutineContext) {
            try {
                val account = accountGateway.getAccount()
                if (account == null) {
                    view(GuidelineState.Failure)
                } else {
                    val message: String
                    val legal: String
                    // One isMale flag drives both choices, so message and legal always match in
                    // gender: a male account gives guideline_message_man and guideline_legal_man.
                    if (account.isMale) {
                        message = resources.getString(R.string.guideline_message_man)
                    } else {
                        message = resources.getString(R.string.guideline_message_woman)
                    }
                    if (account.isMale) {
                        legal = resources.getString(R.string.guideline_legal_man)
                    } else {
                        legal = resources.getString(R.string.guideline_legal_woman)
                    }
                    // Message goes first and legal text second, matching Success(message,
                    // legal).
                    view(GuidelineState.Success(message, legal))
                }
            } catch (e: XlException) {
                // Only XlException is handled here; other exceptions from getAccount are not
                // caught by this block.
                Timber.e(e)
                view(GuidelineState.Failure)
            }
        }
    }
}
