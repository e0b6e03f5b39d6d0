/*
 * Loads, saves and clears the member's answer to one prompt, keyed by the prompt's number. Reads
 * try MemberMeStore first and fall back to the members service, while writes go to the store only.
 * Both run on ioExecutor, and loaded results reach observers through liveData, which is set on
 * mainExecutor.
 */
package net.jalvivia.android.profilecapture.prompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableThematicAnnounce
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.member.store.MemberMeStoreException
import net.jalvivia.android.profilecapture.prompt.presentation.PromptType
import net.jalvivia.android.profilecapture.prompt.presentation.PromptViewData
import net.jalvivia.android.string.WhitespaceNormalizer
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * The member's answer to one prompt: loaded from the store or the member, saved or cleared as the
 * member's thematic announce of that prompt's number.
 */
internal class PromptViewModel(
    private val handle: SavedStateHandle,
    private val normalizer: WhitespaceNormalizer,
    private val memberMeStore: MemberMeStore,
    private val ioExecutor: CoroutineContext,
    private val mainExecutor: CoroutineContext,
    private val membersService: MembersService
) : ViewModel() {

    /**
     * Private mutable source exposed read-only as liveData. Only loadPrompt sets it, so saves and
     * clears emit nothing.
     */
    private val mutableLiveData = MutableLiveData<PromptViewData>()
    val liveData: LiveData<PromptViewData> = mutableLiveData

    fun loadPrompt(type: PromptType) = viewModelScope.launch(ioExecutor) {
        // Any non-null stored value wins. Only a missing announce or a null value triggers the
        // network fetch, and a failed fetch ends as an empty answer.
        val response = memberMeStore.getThematicAnnounce(type.getNumber())?.value ?: fetchResponse(type)
        // Setting value must happen on the main thread, hence the switch to mainExecutor.
        withContext(mainExecutor) {
            mutableLiveData.value = PromptViewData(type, response.orEmpty())
        }
    }

    /**
     * Normalizes the text's whitespace before storing it.
     */
    fun savePrompt(type: PromptType, text: String) = put(type, normalizer.normalize(text))

    /** The member leaves this prompt: its answer is cleared. */
    fun changePrompt(type: PromptType) = put(type, "")

    private fun put(type: PromptType, text: String) = viewModelScope.launch(ioExecutor) {
        // A store failure is only logged, so neither the caller nor liveData learns that the write
        // was lost.
        try {
            memberMeStore.setThematicAnnounce(JsonMutableThematicAnnounce(type.getNumber(), text))
        } catch (e: MemberMeStoreException) {
            Timber.e(e)
        }
    }

    private fun fetchResponse(type: PromptType): String? = try {
        membersService.getMembers().body?.member?.thematicAnnounces
            ?.firstOrNull { it.type == type.getNumber() }?.value
    } catch (e: XlException) {
        Timber.e(e)
        null
    }
}
