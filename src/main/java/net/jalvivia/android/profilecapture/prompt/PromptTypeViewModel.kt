/*
 * Holds the prompt type shared by the activity and publishes it through liveType. fetchPromptType
 * keeps a type already chosen; otherwise it takes the type of the first thematic announce from
 * MembersService, and falls back to initType. selectNextType cycles through PromptType values in
 * ordinal order. promptType is read and written on coroutineMainContext, while the members lookup
 * runs on coroutineContext.
 */
package net.jalvivia.android.profilecapture.prompt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.profilecapture.prompt.presentation.PromptType
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

internal class PromptTypeViewModel(
    private val mutableLiveData: MutableLiveData<PromptType>,
    private val initType: PromptType,
    private val membersService: MembersService,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
) : ViewModel() {

    /**
     * Null until the first fetch result is applied or selectNextType runs.
     */
    var promptType: PromptType? = null

    val liveType: LiveData<PromptType> = mutableLiveData

    fun selectNextType() {
        // Example with three values: ordinal 2 gives nextIndex 3, and 3 % 3 wraps to the first
        // value.
        promptType = PromptType.values()[(promptType.nextIndex) % PromptType.values().size]
        mutableLiveData.value = promptType
    }

    fun fetchPromptType() = viewModelScope.launch(coroutineContext) {
        // Read on the main context, the same context where it is written.
        val currentType = withContext(coroutineMainContext) { promptType }
        val fetchedType = currentType ?: fetchThematicPromptType() ?: initType
        // The LiveData value is set on the main context because setValue must not run on a
        // background thread. A type chosen meanwhile is kept and not posted again.
        launch(coroutineMainContext) {
            if (promptType == null) {
                promptType = fetchedType
                mutableLiveData.value = promptType
            }
        }
    }

    /**
     * Calls getMembers directly and blocks its thread, so fetchPromptType runs it on
     * coroutineContext. It returns null on XlException or when the body, member or announce list
     * is missing or empty.
     */
    fun fetchThematicPromptType(): PromptType? {
        var promptType: PromptType? = null

        try {
            val members = membersService.getMembers().body

            val thematicType = members?.member?.thematicAnnounces?.firstOrNull()?.type
            if (thematicType != null) {
                promptType = PromptType.fromNumber(thematicType)
            }

        } catch (e: XlException) {
            Timber.e(e)
        }

        return promptType
    }

    /**
     * Ordinal plus one; a null type gives 1.
     */
    private val PromptType?.nextIndex: Int get() = (this?.ordinal ?: 0) + 1
}
