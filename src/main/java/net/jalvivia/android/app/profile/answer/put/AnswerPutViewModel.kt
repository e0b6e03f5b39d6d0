/*
 * Builds the request body with AnswerPutFactory and sends it through MembersService on the
 * background context. Saved or Error is then posted to liveData from the main context.
 */
package net.jalvivia.android.app.profile.answer.put

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.models.model.Answer
import timber.log.Timber

/**
 * Saves one answer of the member's profile on the server.
 */
class AnswerPutViewModel(
    private val mutableLiveData: MutableLiveData<AnswerPutState>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val membersService: MembersService,
    private val factory: AnswerPutFactory
) : ViewModel() {

    val liveData: LiveData<AnswerPutState> = mutableLiveData

    fun put(answer: Answer) = viewModelScope.launch(coroutineContext) {
        val state = try {
            // A response that is not successful also counts as Error; the response body is never
            // read.
            if (membersService.putMemberMe(factory.create(answer)).isSuccessful) AnswerPutState.Saved else AnswerPutState.Error
        } catch (t: Throwable) {
            // Any throwable, not only a network failure, ends as Error after being logged.
            Timber.w(t)
            AnswerPutState.Error
        }
        // setValue must run on the main thread; the child launch is part of the same job, so it is
        // dropped if the scope is cancelled first.
        launch(coroutineMainContext) { mutableLiveData.value = state }
    }
}
