/*
 * Saves one thematic announce through ThematicAnnounceStore on the background context, then
 * publishes Saved or Error from the main context. liveData is the injected MutableLiveData under
 * its read-only type, and put is the only writer in this class.
 */
package net.jalvivia.android.app.profile.answer.put

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableThematicAnnounce
import net.jalvivia.android.member.store.MemberMeStoreException
import net.jalvivia.android.member.store.ThematicAnnounceStore
import net.jalvivia.android.string.InputTextCleaner
import timber.log.Timber

/**
 * Saves the text of one thematic announce, cleaned of extra whitespace.
 */
class AnswerPutDetailViewModel(
    private val mutableLiveData: MutableLiveData<AnswerPutState>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val store: ThematicAnnounceStore,
    private val cleaner: InputTextCleaner
) : ViewModel() {

    val liveData: LiveData<AnswerPutState> = mutableLiveData

    fun put(announceId: Int, value: String) = viewModelScope.launch(coroutineContext) {
        val state = try {
            // The text is normalized before the store call, so the cleaned text is what gets
            // saved.
            store.setThematicAnnounce(JsonMutableThematicAnnounce(announceId, cleaner.normalize(value)))
            AnswerPutState.Saved
        } catch (e: MemberMeStoreException) {
            // Only MemberMeStoreException becomes Error; any other exception escapes the coroutine
            // and no state is posted.
            Timber.w(e)
            AnswerPutState.Error
        }
        // LiveData.value may only be set on the main thread, hence the switch; the child launch
        // belongs to the same job.
        launch(coroutineMainContext) { mutableLiveData.value = state }
    }
}
